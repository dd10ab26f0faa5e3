/*
 * Holds the state of a suspended KnowledgeBaseSync.syncArticles call. invokeSuspend saves the
 * resume value in result and calls syncArticles again with null and false arguments and this
 * object as the continuation.
 */
package app.knowledgebase3;

import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendDeleteArticlesContinuation extends ContinuationImpl {
    public KnowledgeBaseSync database;
    public List entities;
    public ArrayList collected;
    public Object result;
    public int continuationLabel;
    public final KnowledgeBaseSync repository;

    public SuspendDeleteArticlesContinuation(KnowledgeBaseSync repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit changes, so a label of 1 becomes 0x80000001.
        this.continuationLabel |= 0x80000000;
        return this.repository.syncArticles(null, null, false, null, this);
    }
}
