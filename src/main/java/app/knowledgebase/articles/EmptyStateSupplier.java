/*
 * Builds, on each invoke call, a new MutableStateFlow seeded with Kotlin's empty list, so each
 * caller gets its own flow starting empty.
 */
package app.knowledgebase.articles;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.collections.EmptyList;

public final class EmptyStateSupplier extends Lambda implements Function0 {
    /**
     * Arity 0 matches the no-argument invoke.
     */
    public static final EmptyStateSupplier INSTANCE = new EmptyStateSupplier(0);

    @Override
    public final Object invoke() {
        return StateFlowKt.MutableStateFlow(EmptyList.INSTANCE);
    }

    public EmptyStateSupplier(int arity) {
        super(arity);
    }
}
