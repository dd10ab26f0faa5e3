package app.knowledgebase.articles;

/**
 * Builds a new state flow starting at EmptyItemList on every invoke; nothing is cached here.
 */
public final class EmptyStateSupplier extends lambdas.LambdaBase implements functions.NoArgFunction {
    public static final EmptyStateSupplier INSTANCE = new EmptyStateSupplier(0);

    @Override
    public final Object invoke() {
        return flow.FlowFactory.newStateFlow(collections.EmptyItemList.INSTANCE);
    }

    public EmptyStateSupplier(int arity) {
        super(arity);
    }
}
