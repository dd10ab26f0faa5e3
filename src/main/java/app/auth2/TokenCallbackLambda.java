/*
 * Single-argument suspend block that reports a finished token refresh to a ResultCallback. It
 * clears the refresh-in-progress flag, then passes on either a Unit success or a failure built
 * from the held result's code and message. invoke builds a fresh copy bound to the completion and
 * runs it at once, so the callback fires on the calling thread.
 */
package app.auth2;

import callbacks.ResultCallback;

import com.bumptech.glide.c_2;

import lifecycle.ApplicationManager;

import app.jobs.JobFactory;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import app.result.CodedMessage;
import app.result.CodedResult;
import app.result.ResultHolder;

public final class TokenCallbackLambda extends SuspendLambda implements Function1<Object, Object> {
    public final ResultHolder tokenState;
    public final ResultCallback callback;

    public TokenCallbackLambda(ResultCallback resultCallback, ResultHolder resultHolder,
                               Continuation continuation) {
        super(1, continuation);
        tokenState = resultHolder;
        callback = resultCallback;
    }

    /**
     * Copies the captured holder and callback into a new instance, because each run of a coroutine
     * body needs its own object.
     */
    @Override
    public final Continuation create(Continuation continuation) {
        ResultHolder resultHolder = tokenState;
        return new TokenCallbackLambda(callback, resultHolder, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        TokenCallbackLambda lambda = (TokenCallbackLambda) create((Continuation) completion);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        c_2.G1(obj);
        // Cleared before the callback, on success and failure alike, so a callback that starts
        // another refresh finds the flag free.
        ApplicationManager.refreshInProgress = false;
        if (tokenState.isSuccess()) {
            ResultCallback cb = callback;
            // A null callback drops the outcome; the flag is still cleared.
            if (cb != null) {
                cb.onResult(new ResultHolder(Unit.INSTANCE));
            }
        } else {
            ResultCallback cb2 = callback;
            if (cb2 != null) {
                CodedResult codedResult = this.tokenState.getFailure();
                // With no failure object the code is -1 and the message is empty; for example, a
                // failure with code 7 and a null message becomes CodedMessage(7, "").
                int code = codedResult != null ? codedResult.getCode() : -1;
                CodedResult codedResult2 = this.tokenState.getFailure();
                String message = codedResult2 != null ? codedResult2.getMessage() : null;
                CodedMessage codedMessage = new CodedMessage(code, message == null ? "" : message);
                cb2.onResult(JobFactory.failure(codedMessage));
            }
        }
        return Unit.INSTANCE;
    }
}
