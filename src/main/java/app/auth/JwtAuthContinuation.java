/*
 * Holds coroutine state for JwtAuthHandler.jwtAuthenticate; invokeSuspend stores the incoming
 * value in result, flags label and re-enters that method with itself as continuation.
 */
package app.auth;

import kotlin.coroutines.Continuation;

public final class JwtAuthContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * invokeSuspend sets its sign bit; e.g. 1 becomes -2147483647.
     */
    public int label;
    public Object result;
    public final JwtAuthHandler handler;

    public JwtAuthContinuation(JwtAuthHandler jwtAuthHandler, Continuation continuation) {
        super(continuation);
        this.handler = jwtAuthHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the pending call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.handler.jwtAuthenticate(null, null, null, this);
    }
}
