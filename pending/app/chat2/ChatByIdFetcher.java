package app.chat2;

import com.zoho.livechat.android.utils.LiveChatUtil;

import ip.CoroutineScope;
import mo.Unit;
import app.coroutines.context.Continuation;
import ro.CoroutineSingletons;
import so.SuspendLambda;
import yo.Function2;

/**
 * This coroutine body looks up the chat for chatId through LiveChatUtil.getChatWithAnyId. It has
 * no suspension point, so it finishes in one step.
 */
public final class ChatByIdFetcher extends SuspendLambda implements Function2 {
    public final String chatId;

    public ChatByIdFetcher(String str, Continuation continuation) {
        super(2, continuation);
        this.chatId = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only chatId is carried over to the new instance. The scope argument is not kept.
        return new ChatByIdFetcher(this.chatId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChatByIdFetcher) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.G1(obj);
        return LiveChatUtil.getChatWithAnyId(this.chatId);
    }
}
