/*
 * Coroutine body that looks up a chat through LiveChatUtil.getChatWithAnyId with the id captured
 * at construction and returns whatever that call gives as the coroutine's result. invoke creates a
 * copy bound to the supplied continuation and runs it straight away, without suspending.
 */
package app.chat2;

import com.zoho.livechat.android.utils.LiveChatUtil;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ChatByIdFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String chatId;

    public ChatByIdFetcher(String str, Continuation continuation) {
        super(2, continuation);
        this.chatId = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored; only the id and the new continuation are kept.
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
