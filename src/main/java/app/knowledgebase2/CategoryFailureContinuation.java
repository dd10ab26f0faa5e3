/*
 * Coroutine body that reports a failed category request to a ResourceCategoryListener. create
 * copies the listener and ApiError into a new instance bound to the given continuation, and invoke
 * runs that copy's invokeSuspend at once with Unit; nothing here suspends, so it finishes with
 * Unit in one step.
 */
package app.knowledgebase2;

import com.bumptech.glide.c_2;
import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.ResourceCategoryListener;

import errors.ApiError;
import kotlinx.coroutines.CoroutineScope;
import utils.StringUtils;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CategoryFailureContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ApiError error;
    public final ResourceCategoryListener listener;

    public CategoryFailureContinuation(ResourceCategoryListener listener, ApiError error, Continuation continuation) {
        super(2, continuation);
        this.listener = listener;
        this.error = error;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CategoryFailureContinuation(listener, error, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((CategoryFailureContinuation) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        c_2.G1(result);
        if (listener != null) {
            // The error code goes through StringUtils.toErrorCode before reaching the listener,
            // and the message is passed as is, null included; error must be non-null whenever a
            // listener is set, or this line throws NullPointerException.
            listener.onFailure(StringUtils.toErrorCode(error.code), error.message);
        }
        return Unit.INSTANCE;
    }
}
