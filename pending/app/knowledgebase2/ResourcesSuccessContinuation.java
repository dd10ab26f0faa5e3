package app.knowledgebase2;

import com.bumptech.glide.c_2;
import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.ResourcesListener;

import kotlinx.coroutines.CoroutineScope;

import java.util.List;

/**
 * Delivers at most limit resources plus a flag that says whether more exist. limit must not be
 * negative, or subList throws.
 */
public final class ResourcesSuccessContinuation extends so.h_2 implements yo.p_2 {
    public final int limit;
    public final ResourcesListener listener;
    public final List resources;

    public ResourcesSuccessContinuation(ResourcesListener listener, List list, int i, qo.e_2 continuation) {
        super(2, continuation);
        this.listener = listener;
        this.resources = list;
        this.limit = i;
    }

    @Override
    public final qo.e_2 create(Object value, qo.e_2 continuation) {
        return new ResourcesSuccessContinuation(listener, resources, limit, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ResourcesSuccessContinuation) create((CoroutineScope) coroutineScope, (qo.e_2) continuation)).invokeSuspend(mo.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ro.a_2 coroutineSuspended = ro.a_2.COROUTINE_SUSPENDED;

        c_2.G1(result);
        if (listener != null) {
            List list = resources;
            int size = list.size();
            int limit = this.limit;
            // With limit 10 and 25 resources, this passes the first 10 and true; with 7 resources
            // it passes all 7 and false. The sublist is a view backed by resources.
            listener.onSuccess(list.subList(0, limit <= size ? limit : list.size()), list.size() > limit);
        }
        return mo.l_2.a;
    }
}
