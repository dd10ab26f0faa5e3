/*
 * Coroutine body that delivers one page of resources to a ResourcesListener, trimmed to a limit
 * and flagged when more remain. create copies the listener, list and limit onto a new
 * continuation, and invoke runs that copy's invokeSuspend with Unit; it never suspends.
 */
package app.knowledgebase2;

import com.bumptech.glide.c_2;
import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.ResourcesListener;

import kotlinx.coroutines.CoroutineScope;

import java.util.List;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ResourcesSuccessContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Most items handed to the listener; must be zero or more, or subList rejects the range.
     */
    public final int limit;
    public final ResourcesListener listener;
    public final List resources;

    public ResourcesSuccessContinuation(ResourcesListener listener, List list, int i, Continuation continuation) {
        super(2, continuation);
        this.listener = listener;
        this.resources = list;
        this.limit = i;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ResourcesSuccessContinuation(listener, resources, limit, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ResourcesSuccessContinuation) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        c_2.G1(result);
        if (listener != null) {
            List list = resources;
            int size = list.size();
            int limit = this.limit;
            // Sends the first min(limit, size) items as a view backed by resources, plus whether
            // more remain. Example: 12 resources with limit 10 give items 0 to 9 and true; 7
            // resources give all 7 and false.
            listener.onSuccess(list.subList(0, limit <= size ? limit : list.size()), list.size() > limit);
        }
        return Unit.INSTANCE;
    }
}
