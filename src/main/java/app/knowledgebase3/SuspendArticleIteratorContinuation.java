/*
 * Holds the state of a suspended KnowledgeBaseSync.mergeArticleStats call. When resumed, it saves
 * the resume value in result and calls mergeArticleStats again with null, false and this object as
 * the continuation.
 */
package app.knowledgebase3;

import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity;
import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendArticleIteratorContinuation extends ContinuationImpl {
    public KnowledgeBaseSync owner;
    public Iterator iterator;
    public ArticleEntity article;
    public boolean flag;
    public Object result;
    public int continuationLabel;
    public final KnowledgeBaseSync repository;

    public SuspendArticleIteratorContinuation(KnowledgeBaseSync repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with 0x80000000 sets only the sign bit and keeps the low 31 bits, so a label of 2
        // becomes 0x80000002.
        this.continuationLabel |= 0x80000000;
        return this.repository.mergeArticleStats(null, false, this);
    }
}
