/*
 * Keeps resume state for ArticleCacheOperations.processBatch: a collection, its iterator and a
 * mapped collection survive suspension. invokeSuspend saves the result, sets the sign bit of state
 * to mark a resumption, and re-enters processBatch with null and this object.
 */
package app.knowledgebase.cache;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Collection;
import java.util.Iterator;

public final class ArticleBatchContinuation extends ContinuationImpl {

    public ArticleCacheOperations owner;
    public Collection items;
    public Iterator iterator;
    public Collection mapped;
    public Object result;
    public int state;

    public final ArticleCacheOperations store;

    public ArticleBatchContinuation(ArticleCacheOperations store, Continuation continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return store.processBatch(null, this);
    }
}
