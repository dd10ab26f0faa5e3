/*
 * Continuation state for the suspending method m of fb.l_2, which keeps its intermediate values
 * and resume point in these fields between suspensions.
 */
package app.sessions;

public final class SessionSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object resultValue;
    public Object inputValue;
    public int coroutineState;
    public final fb.l_2 owner;

    public SessionSuspendContinuation(fb.l_2 owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.inputValue = obj;
        // Setting the sign bit tells m that it is being re-entered with this continuation, so m
        // resumes from it and does not start over.
        this.coroutineState |= Integer.MIN_VALUE;
        return this.owner.m(null, this);
    }
}
