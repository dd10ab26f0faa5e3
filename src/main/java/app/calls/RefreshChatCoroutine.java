/*
 * A two-argument suspend lambda reloads the chat for one MediaResponse and passes its ids to
 * MediaViewModel.updateChat with the tag "refreshchat". create copies the captured owner and
 * response into a fresh instance per run, and invoke runs that instance's body at once. The body
 * returns Unit directly rather than COROUTINE_SUSPENDED.
 */
package app.calls;

import kotlin.coroutines.Continuation;
import com.bumptech.glide.c_2;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import session.ChatSessionHolder;

public final class RefreshChatCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaViewModel owner;
    public final MediaResponse $response;

    public RefreshChatCoroutine(MediaViewModel mediaViewModel, MediaResponse mediaResponse, Continuation continuation) {
        super(2, continuation);
        this.owner = mediaViewModel;
        this.$response = mediaResponse;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RefreshChatCoroutine(this.owner, this.$response, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object cd) {
        // The first argument must be a CoroutineScope and the second a Continuation, or the casts
        // throw; invokeSuspend's result is not passed back, but it is always Unit anyway.
        RefreshChatCoroutine refreshChatCoroutine = (RefreshChatCoroutine) create((CoroutineScope) obj, (Continuation) cd);
        Unit unit = Unit.INSTANCE;
        refreshChatCoroutine.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c_2.G1(obj);
        ChatSessionHolder sessionHolder = MediaViewModel.sessionHolder;
        SalesIQChat chatFromConversationId = owner.getChatRepository().getChatFromConversationId(this.$response.getConversationId());
        // When no chat matches the conversation id, both ids passed are null, yet updateChat is
        // still called.
        MediaViewModel.updateChat(chatFromConversationId != null ? chatFromConversationId.getChid() : null, chatFromConversationId != null ? chatFromConversationId.getConvID() : null, "refreshchat");
        return Unit.INSTANCE;
    }
}
