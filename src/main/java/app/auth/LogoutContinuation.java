/*
 * Resumes JwtAuthHandler.logout: invokeSuspend records the delivered value, flags label and calls
 * logout again with three nulls and itself as continuation.
 */
package app.auth;

import kotlin.coroutines.Continuation;

public final class LogoutContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * Bit 31 is set on resume; 2 becomes -2147483646.
     */
    public int label;
    public Object result;
    public final JwtAuthHandler handler;

    public LogoutContinuation(JwtAuthHandler jwtAuthHandler, Continuation continuation) {
        super(continuation);
        this.handler = jwtAuthHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the pending call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.handler.logout(null, null, null, this);
    }
}
