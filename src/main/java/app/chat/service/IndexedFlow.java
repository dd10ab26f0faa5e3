/*
 * Wraps an upstream Flow so that each collection goes through an IndexedCollector built from the
 * downstream collector, the shared ChatStateHolder and an index. Index values 0 to 4 are passed
 * through unchanged, and any other value is collected as 5. collect gives back the upstream's
 * suspension marker when it suspends, and Unit in every other case.
 */
package app.chat.service;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class IndexedFlow implements Flow {
    /**
     * Fixed at construction. Negative values and values above 4 are not rejected; they reach the
     * collector as 5.
     */
    public final int index;
    public final Flow upstream;
    public final ChatStateHolder owner;

    public IndexedFlow(Flow upstream, ChatStateHolder chatStateHolder, int index) {
        this.index = index;
        this.upstream = upstream;
        this.owner = chatStateHolder;
    }

    // Collects the upstream flow through a collector that carries this flow's index.
    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object objCollect;
        Unit unit = Unit.INSTANCE;
        // Each case differs only in the number it hands to IndexedCollector. For example, an index
        // of 9 or -1 falls to default and builds IndexedCollector(collector, owner, 5).
        switch (this.index) {
            case 0:
                objCollect = this.upstream.collect(new IndexedCollector(collector, this.owner, 0), continuation);
                // Returning COROUTINE_SUSPENDED as is lets the caller suspend until upstream
                // finishes. Any other upstream result is dropped in favour of Unit below.
                if (objCollect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    break;
                } else {
                    return objCollect;
                }
            case 1:
                objCollect = this.upstream.collect(new IndexedCollector(collector, this.owner, 1), continuation);
                if (objCollect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    break;
                } else {
                    return objCollect;
                }
            case 2:
                objCollect = this.upstream.collect(new IndexedCollector(collector, this.owner, 2), continuation);
                if (objCollect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    break;
                } else {
                    return objCollect;
                }
            case 3:
                objCollect = this.upstream.collect(new IndexedCollector(collector, this.owner, 3), continuation);
                if (objCollect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    break;
                } else {
                    return objCollect;
                }
            case 4:
                objCollect = this.upstream.collect(new IndexedCollector(collector, this.owner, 4), continuation);
                if (objCollect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    break;
                } else {
                    return objCollect;
                }
            default:
                objCollect = this.upstream.collect(new IndexedCollector(collector, this.owner, 5), continuation);
                if (objCollect != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    break;
                } else {
                    return objCollect;
                }
        }
        return unit;
    }
}
