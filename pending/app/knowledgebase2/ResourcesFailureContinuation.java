package app.knowledgebase2;

import com.bumptech.glide.c_2;
import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.ResourcesListener;

import errors.ApiError;
import kotlinx.coroutines.CoroutineScope;
import utils.StringUtils;

/**
 * Forwards the error code and message to listener.onFailure. error must be non-null whenever
 * listener is set.
 */
public final class ResourcesFailureContinuation extends so.h_2 implements yo.p_2 {
    public final ApiError error;
    public final ResourcesListener listener;

    public ResourcesFailureContinuation(ResourcesListener listener, ApiError error, qo.e_2 continuation) {
        super(2, continuation);
        this.listener = listener;
        this.error = error;
    }

    @Override
    public final qo.e_2 create(Object value, qo.e_2 continuation) {
        return new ResourcesFailureContinuation(listener, error, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ResourcesFailureContinuation) create((CoroutineScope) coroutineScope, (qo.e_2) continuation)).invokeSuspend(mo.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ro.a_2 coroutineSuspended = ro.a_2.COROUTINE_SUSPENDED;

        c_2.G1(result);
        if (listener != null) {
            // error.message is passed unchanged, so the listener may receive null.
            listener.onFailure(StringUtils.toErrorCode(error.code), error.message);
        }
        return mo.l_2.a;
    }
}
