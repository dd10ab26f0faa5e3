/*
 * Keeps the result and state for resuming ArticleCacheOperations.deleteArticle. On resumption it
 * records the result, or-s Integer.MIN_VALUE into state, and re-enters deleteArticle with a null
 * argument and itself.
 */
package app.knowledgebase.cache;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ArticleDeleteContinuation extends ContinuationImpl {

    public Object result;
    public int state;

    public final ArticleCacheOperations owner;

    public ArticleDeleteContinuation(ArticleCacheOperations owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return owner.deleteArticle(null, this);
    }
}
