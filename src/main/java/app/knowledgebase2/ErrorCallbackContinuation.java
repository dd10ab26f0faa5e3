/*
 * Coroutine body that reports an ApiError to a plain Function2 taking an int code and a String
 * message. create copies the function and the error onto a new continuation, and invoke runs that
 * copy's invokeSuspend with Unit; it never suspends and always completes with Unit.
 */
package app.knowledgebase2;

import com.bumptech.glide.c_2;

import errors.ApiError;
import kotlinx.coroutines.CoroutineScope;
import utils.StringUtils;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ErrorCallbackContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ApiError error;
    public final Function2 listener;

    public ErrorCallbackContinuation(Function2 listener, ApiError error, Continuation continuation) {
        super(2, continuation);
        this.listener = listener;
        this.error = error;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ErrorCallbackContinuation(listener, error, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ErrorCallbackContinuation) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        c_2.G1(result);
        if (listener != null) {
            // error must be non-null whenever a listener is set, since its code and message are
            // read here.
            int errorCode = StringUtils.toErrorCode(error.code);
            String str = error.message;
            // A null message is replaced by an empty string, so the function never receives null
            // text, unlike the listener-interface failure paths.
            listener.invoke(errorCode, str == null ? "" : str);
        }
        return Unit.INSTANCE;
    }
}
