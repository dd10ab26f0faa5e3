package app.knowledgebase2;

import com.bumptech.glide.c_2;

import errors.ApiError;
import kotlinx.coroutines.CoroutineScope;
import utils.StringUtils;

/**
 * Reports an ApiError to a two-argument listener. error must be non-null whenever listener is set.
 */
public final class ErrorCallbackContinuation extends so.h_2 implements yo.p_2 {
    public final ApiError error;
    public final yo.p_2 listener;

    public ErrorCallbackContinuation(yo.p_2 listener, ApiError error, qo.e_2 continuation) {
        super(2, continuation);
        this.listener = listener;
        this.error = error;
    }

    @Override
    public final qo.e_2 create(Object value, qo.e_2 continuation) {
        return new ErrorCallbackContinuation(listener, error, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ErrorCallbackContinuation) create((CoroutineScope) coroutineScope, (qo.e_2) continuation)).invokeSuspend(mo.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ro.a_2 coroutineSuspended = ro.a_2.COROUTINE_SUSPENDED;
        c_2.G1(result);
        if (listener != null) {
            int errorCode = StringUtils.toErrorCode(error.code);
            String str = error.message;
            // A null message is passed as an empty string, unlike the other failure continuations,
            // which pass it unchanged.
            listener.invoke(errorCode, str == null ? "" : str);
        }
        return mo.l_2.a;
    }
}
