package app.activity;

/**
 * {@code () -> Unit} lambda that resumes its continuation with {@code Unit}.
 * Every kind runs the same body.
 */
public final class DispatchLambda extends zo.i_2 implements yo.a_2 {
    public final int kind;
    public final qo.e_2 continuation;

    public DispatchLambda(int kind, qo.l_2 continuation) {
        super(0);
        this.kind = kind;
        this.continuation = continuation;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
            default:
                break;
        }
        // The switch has no effect; every invoke resumes the captured continuation, so callers
        // decide how often it is resumed.
        continuation.resumeWith(mo.l_2.a);
        return mo.l_2.a;
    }
}
