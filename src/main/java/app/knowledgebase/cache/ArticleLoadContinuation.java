/*
 * Keeps resume state for ArticleCacheOperations.loadArticle: a forceRefresh flag, an article id, a
 * cache key and a KnowledgeBaseSync survive suspension. invokeSuspend records the result, sets the
 * sign bit of state, and re-enters loadArticle with null and false placeholders and itself.
 */
package app.knowledgebase.cache;

import app.knowledgebase3.KnowledgeBaseSync;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ArticleLoadContinuation extends ContinuationImpl {

    public boolean forceRefresh;
    public String articleId;
    public String cacheKey;
    public KnowledgeBaseSync article;
    public Object result;
    public int state;

    public final ArticleCacheOperations owner;

    public ArticleLoadContinuation(ArticleCacheOperations owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return owner.loadArticle(null, null, null, this, false);
    }
}
