/*
 * Coroutine body that delivers a fetched FAQ list to a FAQListener. create copies the listener and
 * list onto a new continuation, and invoke runs that copy's invokeSuspend with Unit; it never
 * suspends and ends with Unit.
 */
package app.knowledgebase2;

import com.bumptech.glide.c_2;
import com.zoho.livechat.android.listeners.FAQListener;

import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FaqSuccessContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List faqs;
    public final FAQListener listener;

    public FaqSuccessContinuation(FAQListener listener, List list, Continuation continuation) {
        super(2, continuation);
        this.listener = listener;
        this.faqs = list;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FaqSuccessContinuation(listener, faqs, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((FaqSuccessContinuation) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        c_2.G1(result);
        if (listener != null) {
            // Hands the listener a new ArrayList copy, so it may add or remove entries without
            // touching faqs; faqs must be non-null, since the ArrayList constructor throws
            // NullPointerException on null.
            listener.onSuccess(new ArrayList(faqs));
        }
        return Unit.INSTANCE;
    }
}
