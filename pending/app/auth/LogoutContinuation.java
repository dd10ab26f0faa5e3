package app.auth;

import app.coroutines.context.e_2;

/**
 * Suspend state for handler.logout; label and result are set here before each re-entry into
 * logout.
 */
public final class LogoutContinuation extends so.c_2 {
    public int label;
    public Object result;
    public final JwtAuthHandler handler;

    public LogoutContinuation(JwtAuthHandler jwtAuthHandler, e_2 continuation) {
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
