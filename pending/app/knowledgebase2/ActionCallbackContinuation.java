package app.knowledgebase2;

import com.bumptech.glide.c_2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Runs callback once inside the coroutine. A null callback makes this a no-op that still returns
 * mo.l_2.a.
 */
public final class ActionCallbackContinuation extends so.h_2 implements yo.p_2 {
    public final yo.a_2 callback;

    public ActionCallbackContinuation(yo.a_2 callback, qo.e_2 continuation) {
        super(2, continuation);
        this.callback = callback;
    }

    @Override
    public final qo.e_2 create(Object value, qo.e_2 continuation) {
        // The incoming value is ignored; the new instance captures the same callback.
        return new ActionCallbackContinuation(callback, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ActionCallbackContinuation) create((CoroutineScope) coroutineScope, (qo.e_2) continuation)).invokeSuspend(mo.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ro.a_2 coroutineSuspended = ro.a_2.COROUTINE_SUSPENDED;
        c_2.G1(result);

        if (callback != null) {
            callback.invoke();
        }

        return mo.l_2.a;
    }
}
