/*
 * Coroutine body that returns LiveChatUtil.getAllOpenChatIds() as its result without suspending;
 * invoke binds a copy to the given continuation through create and runs it immediately.
 */
package app.chat2;

import com.zoho.livechat.android.utils.LiveChatUtil;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class OpenChatIdsFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public OpenChatIdsFetcher(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is dropped, and the copy is built with arity 2, the number of
        // arguments invoke accepts.
        return new OpenChatIdsFetcher(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        OpenChatIdsFetcher fetcher = (OpenChatIdsFetcher) create((CoroutineScope)obj, (Continuation)obj2);
        return fetcher.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.G1(obj);
        return LiveChatUtil.getAllOpenChatIds();
    }
}
