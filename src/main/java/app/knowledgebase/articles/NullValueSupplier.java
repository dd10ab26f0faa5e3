/*
 * Builds, on each invoke call, a new MutableStateFlow whose starting value is null.
 */
package app.knowledgebase.articles;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.StateFlowKt;

public final class NullValueSupplier extends Lambda implements Function0 {
    public static final NullValueSupplier INSTANCE = new NullValueSupplier(0);

    @Override
    public final Object invoke() {
        return StateFlowKt.MutableStateFlow(null);
    }

    public NullValueSupplier(int arity) {
        super(arity);
    }
}
