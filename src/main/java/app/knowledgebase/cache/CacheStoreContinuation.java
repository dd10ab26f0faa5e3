/*
 * Keeps resume state for ArticleCacheOperations.getCachedStore, with a cachedStore field that
 * survives suspension. invokeSuspend saves the result, flags state with its sign bit, and calls
 * getCachedStore with only this continuation.
 */
package app.knowledgebase.cache;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheStoreContinuation extends ContinuationImpl {

    public ArticleCacheOperations cachedStore;
    public Object result;
    public int state;

    public final ArticleCacheOperations owner;

    public CacheStoreContinuation(ArticleCacheOperations owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return owner.getCachedStore(this);
    }
}
