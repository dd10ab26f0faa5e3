/*
 * Coroutine body that delivers one fetched Resource to a ResourceListener. create copies the
 * listener and the resource onto a new continuation, and invoke runs that copy's invokeSuspend
 * with Unit; it never suspends and always finishes with Unit.
 */
package app.knowledgebase2;

import com.bumptech.glide.c_2;
import com.zoho.livechat.android.modules.knowledgebase.ui.entities.Resource;
import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.ResourceListener;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ResourceSuccessContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ResourceListener listener;
    public final Resource resource;

    public ResourceSuccessContinuation(ResourceListener listener, Resource resource, Continuation continuation) {
        super(2, continuation);
        this.listener = listener;
        this.resource = resource;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ResourceSuccessContinuation(listener, resource, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ResourceSuccessContinuation) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        c_2.G1(result);
        if (listener != null) {
            // The resource is passed exactly as given, null included; with a null listener the
            // result is dropped without error.
            listener.onSuccess(resource);
        }
        return Unit.INSTANCE;
    }
}
