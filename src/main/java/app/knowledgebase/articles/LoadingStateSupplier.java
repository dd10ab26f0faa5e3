/*
 * Builds, on each invoke call, a new MutableSharedFlow with no replay and no extra buffer.
 * Emitters suspend until subscribers take each value, and late subscribers see nothing earlier.
 */
package app.knowledgebase.articles;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;

public final class LoadingStateSupplier extends Lambda implements Function0 {
    public static final LoadingStateSupplier INSTANCE = new LoadingStateSupplier(0);

    @Override
    public final Object invoke() {
        return SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    }

    public LoadingStateSupplier(int arity) {
        super(arity);
    }
}
