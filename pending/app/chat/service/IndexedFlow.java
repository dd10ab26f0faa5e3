package app.chat.service;

import lp.g_2;
import lp.h_2;
import app.coroutines.context.e_2;

/**
 * Wraps an upstream flow. Every collector it creates carries the index fixed at construction.
 */
public final class IndexedFlow implements g_2 {
    public final int index;
    public final g_2 upstream;
    public final ChatStateHolder owner;

    public IndexedFlow(g_2 upstream, ChatStateHolder chatStateHolder, int index) {
        this.index = index;
        this.upstream = upstream;
        this.owner = chatStateHolder;
    }

    // Collects the upstream flow through a collector that carries this flow's index.
    @Override
    public final Object c(h_2 collector, e_2 continuation) {
        Object objCollect;
        mo.l_2 unit = mo.l_2.a;
        // The cases differ only in the index they pass on.
        switch (this.index) {
            case 0:
                objCollect = this.upstream.c(new IndexedCollector(collector, this.owner, 0), continuation);
                // COROUTINE_SUSPENDED must be returned as is so the caller suspends too. Any other
                // result means collection has finished.
                if (objCollect != ro.a_2.COROUTINE_SUSPENDED) {
                    break;
                } else {
                    return objCollect;
                }
            case 1:
                objCollect = this.upstream.c(new IndexedCollector(collector, this.owner, 1), continuation);
                if (objCollect != ro.a_2.COROUTINE_SUSPENDED) {
                    break;
                } else {
                    return objCollect;
                }
            case 2:
                objCollect = this.upstream.c(new IndexedCollector(collector, this.owner, 2), continuation);
                if (objCollect != ro.a_2.COROUTINE_SUSPENDED) {
                    break;
                } else {
                    return objCollect;
                }
            case 3:
                objCollect = this.upstream.c(new IndexedCollector(collector, this.owner, 3), continuation);
                if (objCollect != ro.a_2.COROUTINE_SUSPENDED) {
                    break;
                } else {
                    return objCollect;
                }
            case 4:
                objCollect = this.upstream.c(new IndexedCollector(collector, this.owner, 4), continuation);
                if (objCollect != ro.a_2.COROUTINE_SUSPENDED) {
                    break;
                } else {
                    return objCollect;
                }
            // Any index outside 0 to 4 is treated as 5. For example, an index of 7 or -1 both
            // collect with index 5.
            default:
                objCollect = this.upstream.c(new IndexedCollector(collector, this.owner, 5), continuation);
                if (objCollect != ro.a_2.COROUTINE_SUSPENDED) {
                    break;
                } else {
                    return objCollect;
                }
        }
        // Completion without suspension always yields unit, whatever the upstream returned.
        return unit;
    }
}
