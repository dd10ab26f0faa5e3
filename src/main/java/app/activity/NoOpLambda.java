package app.activity;

/**
 * No-op {@code () -> Unit} lambda with no captures.
 */
public final class NoOpLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /** Single shared no-op callback. */
    public static final NoOpLambda INSTANCE = new NoOpLambda(0);

    /**
     * The arity is passed to the superclass; INSTANCE uses zero, matching its no-argument invoke.
     */
    public NoOpLambda(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}
