/*
 * Resolves the fragment's current chat as a suspend block. It looks the chat up first by the
 * fragment's conversationId and then, if nothing is found, by chatId2. The chat found becomes the
 * block's result, or null when both lookups fail.
 */
package app.chat4;

import com.bumptech.glide.c_2;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.utils.LiveChatUtil;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ChatConversationLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChatFragment fragment;

    public ChatConversationLoader(ChatFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a fresh instance bound to the same fragment and the given continuation.
        return new ChatConversationLoader(fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The CoroutineScope argument is only cast. The block then runs at once with Unit as
        // input.
        return ((ChatConversationLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c_2.G1(result);
        ChatFragment tempThis5 = fragment;
        // Both ids are read from the fragment when the block runs, so any change made to them
        // beforehand is seen.
        SalesIQChat chatFromConversationId = LiveChatUtil.getChatFromConvID(tempThis5.conversationId);
        SalesIQChat chat = chatFromConversationId == null ? LiveChatUtil.getChat(tempThis5.chatId2) : chatFromConversationId;
        return chat;
    }
}
