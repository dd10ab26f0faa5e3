/*
 * Coroutine body that returns LiveChatUtil.getAllOpenChatIds() without suspending, the same work
 * as OpenChatIdsFetcher in a separate type. invoke creates a copy bound to the supplied
 * continuation and runs it straight away.
 */
package app.chat2;

import com.zoho.livechat.android.utils.LiveChatUtil;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class OpenChatIdsFetcher2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public OpenChatIdsFetcher2(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new OpenChatIdsFetcher2(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to CoroutineScope before create ignores it, so a non-scope
        // value fails with ClassCastException.
        return ((OpenChatIdsFetcher2) create((CoroutineScope)obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.G1(obj);
        return LiveChatUtil.getAllOpenChatIds();
    }
}
