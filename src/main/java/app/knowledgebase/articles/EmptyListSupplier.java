/*
 * Builds, on each invoke call, a new MutableStateFlow that starts with Kotlin's empty list, so no
 * two callers share one flow.
 */
package app.knowledgebase.articles;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.collections.EmptyList;

public final class EmptyListSupplier extends Lambda implements Function0 {
    /**
     * Arity 0 matches the no-argument invoke.
     */
    public static final EmptyListSupplier INSTANCE = new EmptyListSupplier(0);

    @Override
    public final Object invoke() {
        return StateFlowKt.MutableStateFlow(EmptyList.INSTANCE);
    }

    public EmptyListSupplier(int arity) {
        super(arity);
    }
}
