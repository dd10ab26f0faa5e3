package app.knowledgebase.articles;

/**
 * Gives the same result as EmptyStateSupplier: a state flow starting at EmptyItemList, made anew
 * on every invoke.
 */
public final class EmptyListSupplier extends lambdas.LambdaBase implements functions.NoArgFunction {
    public static final EmptyListSupplier INSTANCE = new EmptyListSupplier(0);

    @Override
    public final Object invoke() {
        return flow.FlowFactory.newStateFlow(collections.EmptyItemList.INSTANCE);
    }

    public EmptyListSupplier(int arity) {
        super(arity);
    }
}
