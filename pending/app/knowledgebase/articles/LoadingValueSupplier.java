package app.knowledgebase.articles;

/**
 * Calls newSharedFlow on every invoke and holds nothing in between.
 */
public final class LoadingValueSupplier extends lambdas.LambdaBase implements functions.NoArgFunction {
    public static final LoadingValueSupplier INSTANCE = new LoadingValueSupplier(0);

    @Override
    public final Object invoke() {
        return flow.FlowFactory.newSharedFlow();
    }

    public LoadingValueSupplier(int arity) {
        super(arity);
    }
}
