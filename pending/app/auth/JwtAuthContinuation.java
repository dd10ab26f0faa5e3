package app.auth;

import app.coroutines.context.e_2;

/**
 * Suspend state for handler.jwtAuthenticate: label tracks the resume point and result holds the
 * value delivered on resumption.
 */
public final class JwtAuthContinuation extends so.c_2 {
    public int label;
    public Object result;
    public final JwtAuthHandler handler;

    public JwtAuthContinuation(JwtAuthHandler jwtAuthHandler, e_2 continuation) {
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
