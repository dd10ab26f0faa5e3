package app.knowledgebase.articles;

/**
 * Starts at EmptyItemList, not null; a new flow is built on each invoke.
 */
public final class NullStateSupplier extends lambdas.LambdaBase implements functions.NoArgFunction {
    public static final NullStateSupplier INSTANCE = new NullStateSupplier(0);

    @Override
    public final Object invoke() {
        return flow.FlowFactory.newStateFlow(collections.EmptyItemList.INSTANCE);
    }

    public NullStateSupplier(int arity) {
        super(arity);
    }
}
