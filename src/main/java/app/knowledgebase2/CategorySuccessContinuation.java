/*
 * Coroutine body that delivers a fetched list of categories to a ResourceCategoryListener. create
 * copies the listener and the list onto a new continuation, and invoke runs that copy's
 * invokeSuspend with Unit; the body never suspends and always finishes with Unit.
 */
package app.knowledgebase2;

import com.bumptech.glide.c_2;
import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.ResourceCategoryListener;

import kotlinx.coroutines.CoroutineScope;

import java.util.List;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CategorySuccessContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List categories;
    public final ResourceCategoryListener listener;

    public CategorySuccessContinuation(ResourceCategoryListener listener, List list, Continuation continuation) {
        super(2, continuation);
        this.listener = listener;
        this.categories = list;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CategorySuccessContinuation(listener, categories, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((CategorySuccessContinuation) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        c_2.G1(result);
        if (listener != null) {
            // The listener receives the very list given to the constructor, not a copy; with a
            // null listener the result is dropped without error.
            listener.onSuccess(categories);
        }
        return Unit.INSTANCE;
    }
}
