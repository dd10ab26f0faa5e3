/*
 * Callback that, when run, clears the app-wide session flag unless told to keep it and then
 * resumes a waiting coroutine with SalesIQResult(true).
 */
package app.auth2;

import com.zoho.livechat.android.modules.common.result.SalesIQResult;

import lifecycle.ApplicationManager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResumeWithBooleanLambda extends Lambda implements Function0 {
    public final boolean keepSession;
    public final Continuation continuation;

    public ResumeWithBooleanLambda(boolean keepSession, SafeContinuation continuation) {
        super(0);
        this.keepSession = keepSession;
        this.continuation = continuation;
    }

    @Override
    public final Object invoke() {
        if (!keepSession) {
            ApplicationManager.sessionActive = false;
        }
        // Resumes only after the flag change; a SafeContinuation accepts a single resume, so
        // invoke must run at most once.
        continuation.resumeWith(new SalesIQResult(true));
        return Unit.INSTANCE;
    }
}
