/*
 * Keeps resume state for ArticleCacheOperations.writeArticleFile, holding an ArticleEntity and a
 * File across suspension. invokeSuspend records the result, sets the sign bit of state, and
 * re-enters writeArticleFile with null and this continuation, which still carries the held values.
 */
package app.knowledgebase.cache;

import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.File;

public final class ArticleFileContinuation extends ContinuationImpl {

    public ArticleEntity article;
    public File file;
    public Object result;
    public int state;

    public final ArticleCacheOperations owner;

    public ArticleFileContinuation(ArticleCacheOperations owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return owner.writeArticleFile(null, this);
    }
}
