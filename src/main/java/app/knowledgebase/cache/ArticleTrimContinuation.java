/*
 * Keeps resume state for ArticleCacheOperations.trimArticles. On resumption the incoming result is
 * saved and Integer.MIN_VALUE is or-ed into state to mark it. trimArticles then runs again with
 * null, 0L and this continuation.
 */
package app.knowledgebase.cache;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ArticleTrimContinuation extends ContinuationImpl {

    public Object result;
    public int state;

    public final ArticleCacheOperations owner;

    public ArticleTrimContinuation(ArticleCacheOperations owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return owner.trimArticles(null, 0L, this);
    }
}
