/*
 * Suspend block that fetches the chat record for the fragment's chatId2. create binds a copy to
 * the caller's continuation, and invoke runs create then invokeSuspend. The id is read only when
 * invokeSuspend runs, so a chatId2 changed after the block is built is still seen.
 */
package app.chat4;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.utils.LiveChatUtil;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ChatFromFragmentFetch extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Fragment whose chatId2 is read when the block runs; create passes the same fragment to every
     * copy.
     */
    public final ChatFragment this$0;

    public ChatFromFragmentFetch(ChatFragment chatFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = chatFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ChatFromFragmentFetch(this.this$0, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((ChatFromFragmentFetch) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SalesIQChat chat;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.G1(obj);
        // LiveChatUtil.getChat's result is returned without a null check.
        chat = LiveChatUtil.getChat(this.this$0.chatId2);
        return chat;
    }
}
