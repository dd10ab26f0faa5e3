package app.knowledgebase2;

import com.bumptech.glide.c_2;
import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.ResourceListener;

import errors.ApiError;
import kotlinx.coroutines.CoroutineScope;
import utils.StringUtils;

/**
 * Forwards the error code and message to listener.onFailure. error must be non-null whenever
 * listener is set.
 */
public final class ResourceFailureContinuation extends so.h_2 implements yo.p_2 {
    public final ApiError error;
    public final ResourceListener listener;

    public ResourceFailureContinuation(ResourceListener listener, ApiError error, qo.e_2 continuation) {
        super(2, continuation);
        this.listener = listener;
        this.error = error;
    }

    @Override
    public final qo.e_2 create(Object value, qo.e_2 continuation) {
        return new ResourceFailureContinuation(listener, error, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ResourceFailureContinuation) create((CoroutineScope) coroutineScope, (qo.e_2) continuation)).invokeSuspend(mo.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ro.a_2 coroutineSuspended = ro.a_2.COROUTINE_SUSPENDED;

        c_2.G1(result);
        if (listener != null) {
            // error.message is passed as is and may be null here, unlike
            // ErrorCallbackContinuation.
            listener.onFailure(StringUtils.toErrorCode(error.code), error.message);
        }
        return mo.l_2.a;
    }
}
