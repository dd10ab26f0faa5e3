package app.knowledgebase2;

import com.bumptech.glide.c_2;
import com.zoho.livechat.android.modules.knowledgebase.ui.entities.Resource;
import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.ResourceListener;

import kotlinx.coroutines.CoroutineScope;

/**
 * Delivers resource to listener.onSuccess. A null listener drops the result, while a null resource
 * is passed through.
 */
public final class ResourceSuccessContinuation extends so.h_2 implements yo.p_2 {
    public final ResourceListener listener;
    public final Resource resource;

    public ResourceSuccessContinuation(ResourceListener listener, Resource resource, qo.e_2 continuation) {
        super(2, continuation);
        this.listener = listener;
        this.resource = resource;
    }

    @Override
    public final qo.e_2 create(Object value, qo.e_2 continuation) {
        // The incoming value is ignored; listener and resource are captured again as they are.
        return new ResourceSuccessContinuation(listener, resource, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ResourceSuccessContinuation) create((CoroutineScope) coroutineScope, (qo.e_2) continuation)).invokeSuspend(mo.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ro.a_2 coroutineSuspended = ro.a_2.COROUTINE_SUSPENDED;
        c_2.G1(result);
        if (listener != null) {
            listener.onSuccess(resource);
        }
        return mo.l_2.a;
    }
}
