/*
 * Builds, on each invoke call, a new MutableStateFlow that starts with Kotlin's empty list rather
 * than null.
 */
package app.knowledgebase.articles;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.collections.EmptyList;

public final class NullStateSupplier extends Lambda implements Function0 {
    public static final NullStateSupplier INSTANCE = new NullStateSupplier(0);

    @Override
    public final Object invoke() {
        return StateFlowKt.MutableStateFlow(EmptyList.INSTANCE);
    }

    public NullStateSupplier(int arity) {
        super(arity);
    }
}
