package app.knowledgebase2;

import com.bumptech.glide.c_2;
import com.zoho.livechat.android.listeners.FAQListener;

import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.List;

/**
 * Delivers the FAQ list to listener.onSuccess as a fresh ArrayList, so changes the listener makes
 * never reach faqs.
 */
public final class FaqSuccessContinuation extends so.h_2 implements yo.p_2 {
    public final List faqs;
    public final FAQListener listener;

    public FaqSuccessContinuation(FAQListener listener, List list, qo.e_2 continuation) {
        super(2, continuation);
        this.listener = listener;
        this.faqs = list;
    }

    @Override
    public final qo.e_2 create(Object value, qo.e_2 continuation) {
        // The incoming value is ignored; the same listener and list are captured again.
        return new FaqSuccessContinuation(listener, faqs, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((FaqSuccessContinuation) create((CoroutineScope) coroutineScope, (qo.e_2) continuation)).invokeSuspend(mo.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ro.a_2 coroutineSuspended = ro.a_2.COROUTINE_SUSPENDED;

        c_2.G1(result);
        if (listener != null) {
            listener.onSuccess(new ArrayList(faqs));
        }
        return mo.l_2.a;
    }
}
