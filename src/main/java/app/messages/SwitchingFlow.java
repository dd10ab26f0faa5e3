/*
 * Wraps an upstream flow so that each collect call wraps the downstream collector in a new
 * MessageListCollector, built with the repository and a mode taken from branch. The upstream is
 * then collected into that wrapper. A fresh wrapper is made for every collect, so nothing is
 * shared between collections. The result follows the suspend convention, where COROUTINE_SUSPENDED
 * means the work continues later and Unit means collection has finished.
 */
package app.messages;


import messagesdata.ChatRepository;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Collects the upstream flow through a {@link MessageListCollector} whose mode is
 * chosen by {@code branch}.
 */
public final class SwitchingFlow implements Flow {
    public final Flow upstream;
    public final ChatRepository owner;

    /**
     * Fixed at construction; see collect for how it maps to a collector mode.
     */
    public final int branch;

    public SwitchingFlow(Flow flow, ChatRepository repository, int tag) {
        branch = tag;
        upstream=flow;
        owner=repository;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation cont) {
        // Only 0 and 1 choose their own mode, and any other value, such as 5 or -1, falls to
        // default and builds the collector with mode 2.
        switch (branch) {
            case 0: {
                MessageListCollector migrator = new MessageListCollector(collector, owner, 0);
                Object result = upstream.collect(migrator, cont);
                // Hands COROUTINE_SUSPENDED straight back so the caller suspends too; any other
                // completion value is replaced by Unit.INSTANCE.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            case 1: {
                MessageListCollector migrator = new MessageListCollector(collector, owner, 1);
                Object result = upstream.collect(migrator, cont);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            default: {
                MessageListCollector migrator = new MessageListCollector(collector, owner, 2);
                Object result = upstream.collect(migrator, cont);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
        }
    }
}
