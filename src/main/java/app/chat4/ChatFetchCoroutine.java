/*
 * Coroutine body that fetches a chat through LiveChatUtil.getChat, keyed by the chid of the
 * SalesIQChat it was created with, and returns that result.
 */
package app.chat4;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.utils.LiveChatUtil;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ChatFetchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SalesIQChat chat2;

    public ChatFetchCoroutine(SalesIQChat chat, Continuation continuation) {
        super(2, continuation);
        chat2 = chat;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each run builds a fresh instance bound to the same chat; the value argument is ignored.
        return new ChatFetchCoroutine(chat2, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs the body at once with Unit and returns its result. The body has no suspension
        // point.
        return ((ChatFetchCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.G1(result);
        return LiveChatUtil.getChat(chat2.getChid());
    }
}
