/*
 * Holds the state of a suspended KnowledgeBaseSync.incrementArticleStat call. On resume it saves
 * the incoming value in result and calls incrementArticleStat again with two null arguments and
 * this object as the continuation.
 */
package app.knowledgebase3;

import app.knowledgebase.ArticleReaction;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendFetchArticleContinuation extends ContinuationImpl {
    public KnowledgeBaseDataSource database;
    public String articleId;
    public ArticleReaction response;
    public Object result;
    public int continuationLabel;
    public final KnowledgeBaseSync repository;

    public SuspendFetchArticleContinuation(KnowledgeBaseSync repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and leaves the other bits alone, so label 0 becomes 0x80000000.
        this.continuationLabel |= 0x80000000;
        return this.repository.incrementArticleStat(null, null, this);
    }
}
