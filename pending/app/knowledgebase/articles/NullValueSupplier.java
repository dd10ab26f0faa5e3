package app.knowledgebase.articles;

/**
 * The only supplier here whose state flow starts at null; it is built anew on each invoke.
 */
public final class NullValueSupplier extends lambdas.LambdaBase implements functions.NoArgFunction {
    public static final NullValueSupplier INSTANCE = new NullValueSupplier(0);

    @Override
    public final Object invoke() {
        return flow.FlowFactory.newStateFlow(null);
    }

    public NullValueSupplier(int arity) {
        super(arity);
    }
}
