package app.activity;

/**
 * {@code () -> Unit} lambda that resumes its continuation with {@code Unit}.
 * Every kind runs the same body.
 */
public final class DispatchLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.coroutines.Continuation continuation;

    public DispatchLambda(int kind, kotlin.coroutines.SafeContinuation continuation) {
        super(0);
        this.kind = kind;
        this.continuation = continuation;
    }

    /** Over any continuation (Kotlin's suspendCoroutine hands its safe one typed as a Continuation). */
    public DispatchLambda(int kind, kotlin.coroutines.Continuation continuation) {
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
        continuation.resumeWith(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }
}
