/*
 * Builds, on each invoke call, a separate MutableSharedFlow with zero replay and zero buffer. With
 * SUSPEND, emit waits for subscribers, and a value sent with none is dropped.
 */
package app.knowledgebase.articles;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.channels.BufferOverflow;

public final class LoadingValueSupplier extends Lambda implements Function0 {
    public static final LoadingValueSupplier INSTANCE = new LoadingValueSupplier(0);

    @Override
    public final Object invoke() {
        return SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    }

    public LoadingValueSupplier(int arity) {
        super(arity);
    }
}
