package app.knowledgebase.articles;

/**
 * Calls newSharedFlow on each invoke and holds no reference to the result.
 */
public final class LoadingStateSupplier extends lambdas.LambdaBase implements functions.NoArgFunction {
    public static final LoadingStateSupplier INSTANCE = new LoadingStateSupplier(0);

    @Override
    public final Object invoke() {
        return flow.FlowFactory.newSharedFlow();
    }

    public LoadingStateSupplier(int arity) {
        super(arity);
    }
}
