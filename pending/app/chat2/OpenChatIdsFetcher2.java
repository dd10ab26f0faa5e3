package app.chat2;

import com.zoho.livechat.android.utils.LiveChatUtil;

import ip.CoroutineScope;
import mo.Unit;
import app.coroutines.context.Continuation;
import ro.CoroutineSingletons;
import so.SuspendLambda;
import yo.Function2;

/**
 * Same body as OpenChatIdsFetcher: returns LiveChatUtil.getAllOpenChatIds() without suspending.
 */
public final class OpenChatIdsFetcher2 extends SuspendLambda implements Function2 {
    public OpenChatIdsFetcher2(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create() always uses arity 2, whatever arity the first instance had.
        return new OpenChatIdsFetcher2(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OpenChatIdsFetcher2) create((CoroutineScope)obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.G1(obj);
        return LiveChatUtil.getAllOpenChatIds();
    }
}
