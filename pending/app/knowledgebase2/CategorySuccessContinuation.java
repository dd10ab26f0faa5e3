package app.knowledgebase2;

import com.bumptech.glide.c_2;
import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.ResourceCategoryListener;

import kotlinx.coroutines.CoroutineScope;

import java.util.List;

/**
 * Hands the category list to listener.onSuccess without copying, so the listener sees the same
 * list object.
 */
public final class CategorySuccessContinuation extends so.h_2 implements yo.p_2 {
    public final List categories;
    public final ResourceCategoryListener listener;

    public CategorySuccessContinuation(ResourceCategoryListener listener, List list, qo.e_2 continuation) {
        super(2, continuation);
        this.listener = listener;
        this.categories = list;
    }

    @Override
    public final qo.e_2 create(Object value, qo.e_2 continuation) {
        // The incoming value is ignored; the same listener and list are captured again.
        return new CategorySuccessContinuation(listener, categories, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((CategorySuccessContinuation) create((CoroutineScope) coroutineScope, (qo.e_2) continuation)).invokeSuspend(mo.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ro.a_2 coroutineSuspended = ro.a_2.COROUTINE_SUSPENDED;

        c_2.G1(result);
        if (listener != null) {
            listener.onSuccess(categories);
        }
        return mo.l_2.a;
    }
}
