/*
 * Keeps resume state for ArticleCacheOperations.syncArticles, holding a forceRefresh flag and a
 * KnowledgeBaseSync across suspension. invokeSuspend saves the result, sets the sign bit of state,
 * and calls syncArticles again with null, false and itself.
 */
package app.knowledgebase.cache;

import app.knowledgebase3.KnowledgeBaseSync;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ArticleSyncContinuation extends ContinuationImpl {

    public boolean forceRefresh;
    public KnowledgeBaseSync article;
    public Object result;
    public int state;

    public final ArticleCacheOperations owner;

    public ArticleSyncContinuation(ArticleCacheOperations owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return owner.syncArticles(null, false, this);
    }
}
