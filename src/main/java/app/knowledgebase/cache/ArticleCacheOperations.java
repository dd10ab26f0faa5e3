package app.knowledgebase.cache;

import androidx.room.RoomDatabaseKt;
import app.knowledgebase.ArticleReaction;
import app.knowledgebase3.DeleteArticlesCallable;
import app.knowledgebase3.DispatchLambda;
import app.knowledgebase3.FileChooserResultLambda;
import app.knowledgebase3.KnowledgeBaseDataSource;
import app.knowledgebase3.KnowledgeBaseSync;
import app.knowledgebase3.SaveArticleCallable;
import app.knowledgebase3.UpdateArticleTimeCallable;
import appcontext.AppContextHolder;
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.InterruptibleKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The knowledge base's local article store, one per process: made under {@link #lock} and kept
 * in {@link #instance} (AppServiceProvider). Its members are the store's suspending operations
 * over the knowledge base's DAO, each resumed through its frame in this package. An article's
 * content is written to a file in the app's cache (ArticleFileWriter), whose path becomes the
 * article's local_meta, before the article is stored.
 */
public final class ArticleCacheOperations {
    public static volatile ArticleCacheOperations instance;
    public static final Object lock = new Object();

    /** The DAO (a KnowledgeBaseDataSource): the app database's, made on first use, unless one is given. */
    public final Lazy store;

    public ArticleCacheOperations() {
        this.store = LazyKt.lazy(DefaultChatSessionSupplier.DEFAULT);
    }

    public ArticleCacheOperations(KnowledgeBaseSync store) {
        this.store = LazyKt.lazyOf(store);
    }

    private static final String RESUME_ERROR = "call to 'resume' before 'invoke' with coroutine";

    /** The DAO, made on the IO dispatcher the first time. */
    public final Object getCachedStore(Continuation continuation) {
        CacheStoreContinuation frame;
        if (continuation instanceof CacheStoreContinuation && (((CacheStoreContinuation) continuation).state & Integer.MIN_VALUE) != 0) {
            frame = (CacheStoreContinuation) continuation;
            frame.state -= Integer.MIN_VALUE;
        } else {
            frame = new CacheStoreContinuation(this, continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (frame.state) {
            case 0: {
                ResultKt.throwOnFailure(frame.result);
                frame.cachedStore = this;
                frame.state = 1;
                Lazy lazy = store;
                if (InterruptibleKt.runInterruptible(Dispatchers.getIO(), lazy::getValue, frame) == suspended) {
                    return suspended;
                }
                break;
            }
            case 1:
                ResultKt.throwOnFailure(frame.result);
                break;
            default:
                throw new IllegalStateException(RESUME_ERROR);
        }
        return frame.cachedStore.store.getValue();
    }

    /**
     * Writes the article's content to its file (the cache's articles/&lt;id&gt;) on the IO dispatcher;
     * gives the article with that file's path as local_meta, or the article as it is when it has no
     * content or the write failed (ArticleFileWriter logs the failure).
     */
    public final Object writeArticleFile(ArticleEntity article, Continuation continuation) {
        ArticleFileContinuation frame;
        if (continuation instanceof ArticleFileContinuation && (((ArticleFileContinuation) continuation).state & Integer.MIN_VALUE) != 0) {
            frame = (ArticleFileContinuation) continuation;
            frame.state -= Integer.MIN_VALUE;
        } else {
            frame = new ArticleFileContinuation(this, continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Object written;
        File file;
        switch (frame.state) {
            case 0: {
                ResultKt.throwOnFailure(frame.result);
                if (article.getContent() == null) {
                    return article;
                }
                File directory = new File(AppContextHolder.getApplication().getCacheDir(), "articles");
                file = new File(directory, article.getId());
                frame.article = article;
                frame.file = file;
                frame.state = 1;
                written = BuildersKt.withContext(Dispatchers.getIO(), new ArticleFileWriter(directory, file, article, null), frame);
                if (written == suspended) {
                    return suspended;
                }
                break;
            }
            case 1:
                ResultKt.throwOnFailure(frame.result);
                written = frame.result;
                article = frame.article;
                file = frame.file;
                break;
            default:
                throw new IllegalStateException(RESUME_ERROR);
        }
        if (ResultBox.isFailure(written)) {
            return article;
        }
        return article.copy(article.getId(), article.getDepartmentId(), article.getCategoryId(), article.getCategoryName(),
                article.getPublishedTitle(), article.getContent(), article.getLanguageCode(), article.getStats(),
                article.getRatedType(), article.getLastViewedTime(), article.getRecentlyViewedTimeFromSearch(), file.getPath());
    }

    /** The articles, in order, each after writeArticleFile. */
    public final Object processBatch(Collection items, Continuation continuation) {
        ArticleBatchContinuation frame;
        if (continuation instanceof ArticleBatchContinuation && (((ArticleBatchContinuation) continuation).state & Integer.MIN_VALUE) != 0) {
            frame = (ArticleBatchContinuation) continuation;
            frame.state -= Integer.MIN_VALUE;
        } else {
            frame = new ArticleBatchContinuation(this, continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ArticleCacheOperations owner;
        Iterator iterator;
        Collection mapped;
        switch (frame.state) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                owner = this;
                mapped = new ArrayList(items.size());
                iterator = items.iterator();
                break;
            case 1:
                ResultKt.throwOnFailure(frame.result);
                owner = frame.owner;
                items = frame.items;
                iterator = frame.iterator;
                mapped = frame.mapped;
                mapped.add(frame.result);
                break;
            default:
                throw new IllegalStateException(RESUME_ERROR);
        }
        while (iterator.hasNext()) {
            ArticleEntity article = (ArticleEntity) iterator.next();
            frame.owner = owner;
            frame.items = items;
            frame.iterator = iterator;
            frame.mapped = mapped;
            frame.state = 1;
            Object written = owner.writeArticleFile(article, frame);
            if (written == suspended) {
                return suspended;
            }
            mapped.add(written);
        }
        return mapped;
    }

    /**
     * Writes the server's articles of a department and category to their files, then, in one
     * transaction, stores them in place of the stored ones of that scope (KnowledgeBaseSync.syncArticles).
     */
    public final Object loadArticle(List articles, String departmentId, String categoryId, Continuation continuation,
            boolean includeChildCategoryArticles) {
        ArticleLoadContinuation frame;
        if (continuation instanceof ArticleLoadContinuation && (((ArticleLoadContinuation) continuation).state & Integer.MIN_VALUE) != 0) {
            frame = (ArticleLoadContinuation) continuation;
            frame.state -= Integer.MIN_VALUE;
        } else {
            frame = new ArticleLoadContinuation(this, continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Object mapped;
        switch (frame.state) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                frame.forceRefresh = includeChildCategoryArticles;
                frame.articleId = departmentId;
                frame.cacheKey = categoryId;
                frame.article = (KnowledgeBaseSync) store.getValue();
                frame.state = 1;
                mapped = processBatch(articles, frame);
                if (mapped == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(frame.result);
                mapped = frame.result;
                break;
            case 2:
                ResultKt.throwOnFailure(frame.result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException(RESUME_ERROR);
        }
        KnowledgeBaseDataSource dao = (KnowledgeBaseDataSource) frame.article;
        frame.state = 2;
        if (RoomDatabaseKt.withTransaction(dao.database,
                new DispatchLambda(dao, frame.articleId, frame.cacheKey, frame.forceRefresh, (List) mapped, 0), frame) == suspended) {
            return suspended;
        }
        return Unit.INSTANCE;
    }

    /**
     * In one transaction: stores the server's categories of a department under a parent in place
     * of the stored ones of that scope (KnowledgeBaseSync.syncCategories).
     */
    public final Object storeArticle(String departmentId, String parentCategoryId, List categories, Continuation continuation,
            boolean includeAll) {
        ArticleStoreContinuation frame;
        if (continuation instanceof ArticleStoreContinuation && (((ArticleStoreContinuation) continuation).state & Integer.MIN_VALUE) != 0) {
            frame = (ArticleStoreContinuation) continuation;
            frame.state -= Integer.MIN_VALUE;
        } else {
            frame = new ArticleStoreContinuation(this, continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (frame.state) {
            case 0: {
                ResultKt.throwOnFailure(frame.result);
                KnowledgeBaseDataSource dao = (KnowledgeBaseDataSource) store.getValue();
                frame.state = 1;
                if (RoomDatabaseKt.withTransaction(dao.database,
                        new DispatchLambda(dao, departmentId, parentCategoryId, includeAll, categories, 1), frame) == suspended) {
                    return suspended;
                }
                break;
            }
            case 1:
                ResultKt.throwOnFailure(frame.result);
                break;
            default:
                throw new IllegalStateException(RESUME_ERROR);
        }
        return Unit.INSTANCE;
    }

    /**
     * Writes the articles to their files, then, in one transaction, stores them with the others
     * (KnowledgeBaseSync.mergeArticleStats; the stored ones' categories kept when keepCategory).
     */
    public final Object syncArticles(List articles, boolean keepCategory, Continuation continuation) {
        ArticleSyncContinuation frame;
        if (continuation instanceof ArticleSyncContinuation && (((ArticleSyncContinuation) continuation).state & Integer.MIN_VALUE) != 0) {
            frame = (ArticleSyncContinuation) continuation;
            frame.state -= Integer.MIN_VALUE;
        } else {
            frame = new ArticleSyncContinuation(this, continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Object mapped;
        switch (frame.state) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                frame.forceRefresh = keepCategory;
                frame.article = (KnowledgeBaseSync) store.getValue();
                frame.state = 1;
                mapped = processBatch(articles, frame);
                if (mapped == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(frame.result);
                mapped = frame.result;
                break;
            case 2:
                ResultKt.throwOnFailure(frame.result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException(RESUME_ERROR);
        }
        KnowledgeBaseDataSource dao = (KnowledgeBaseDataSource) frame.article;
        frame.state = 2;
        if (RoomDatabaseKt.withTransaction(dao.database, new FileChooserResultLambda(dao, (List) mapped, frame.forceRefresh), frame) == suspended) {
            return suspended;
        }
        return Unit.INSTANCE;
    }

    /** Records when the visitor last opened the article (last_viewed_time). */
    public final Object countArticles(String articleId, long time, Continuation continuation) {
        ArticleCountContinuation frame;
        if (continuation instanceof ArticleCountContinuation && (((ArticleCountContinuation) continuation).state & Integer.MIN_VALUE) != 0) {
            frame = (ArticleCountContinuation) continuation;
            frame.state -= Integer.MIN_VALUE;
        } else {
            frame = new ArticleCountContinuation(this, continuation);
        }
        switch (frame.state) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                frame.state = 1;
                Object updated = ((KnowledgeBaseDataSource) store.getValue()).updateLastViewedTime(articleId, time, frame);
                if (updated == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return updated;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(frame.result);
                break;
            default:
                throw new IllegalStateException(RESUME_ERROR);
        }
        return Unit.INSTANCE;
    }

    /** Records when the visitor last opened the article from a search (recently_viewed_time_from_search). */
    public final Object trimArticles(String articleId, long time, Continuation continuation) {
        ArticleTrimContinuation frame;
        if (continuation instanceof ArticleTrimContinuation && (((ArticleTrimContinuation) continuation).state & Integer.MIN_VALUE) != 0) {
            frame = (ArticleTrimContinuation) continuation;
            frame.state -= Integer.MIN_VALUE;
        } else {
            frame = new ArticleTrimContinuation(this, continuation);
        }
        switch (frame.state) {
            case 0: {
                ResultKt.throwOnFailure(frame.result);
                KnowledgeBaseDataSource dao = (KnowledgeBaseDataSource) store.getValue();
                frame.state = 1;
                Object updated = xo.a_2.v(dao.database, new UpdateArticleTimeCallable(dao, time, articleId, 1), frame);
                if (updated == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return updated;
                }
                break;
            }
            case 1:
                ResultKt.throwOnFailure(frame.result);
                break;
            default:
                throw new IllegalStateException(RESUME_ERROR);
        }
        return Unit.INSTANCE;
    }

    /** Deletes the stored article. */
    public final Object deleteArticle(String articleId, Continuation continuation) {
        ArticleDeleteContinuation frame;
        if (continuation instanceof ArticleDeleteContinuation && (((ArticleDeleteContinuation) continuation).state & Integer.MIN_VALUE) != 0) {
            frame = (ArticleDeleteContinuation) continuation;
            frame.state -= Integer.MIN_VALUE;
        } else {
            frame = new ArticleDeleteContinuation(this, continuation);
        }
        switch (frame.state) {
            case 0: {
                ResultKt.throwOnFailure(frame.result);
                KnowledgeBaseDataSource dao = (KnowledgeBaseDataSource) store.getValue();
                frame.state = 1;
                Object deleted = xo.a_2.v(dao.database, new DeleteArticlesCallable(dao, Collections.singletonList(articleId), 1), frame);
                if (deleted == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return deleted;
                }
                break;
            }
            case 1:
                ResultKt.throwOnFailure(frame.result);
                break;
            default:
                throw new IllegalStateException(RESUME_ERROR);
        }
        return Unit.INSTANCE;
    }

    /** Writes the article over its stored row. */
    public final Object refreshArticle(ArticleEntity article, Continuation continuation) {
        ArticleRefreshContinuation frame;
        if (continuation instanceof ArticleRefreshContinuation && (((ArticleRefreshContinuation) continuation).state & Integer.MIN_VALUE) != 0) {
            frame = (ArticleRefreshContinuation) continuation;
            frame.state -= Integer.MIN_VALUE;
        } else {
            frame = new ArticleRefreshContinuation(this, continuation);
        }
        switch (frame.state) {
            case 0: {
                ResultKt.throwOnFailure(frame.result);
                KnowledgeBaseDataSource dao = (KnowledgeBaseDataSource) store.getValue();
                frame.state = 1;
                Object saved = xo.a_2.v(dao.database, new SaveArticleCallable(dao, article, 1), frame);
                if (saved == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return saved;
                }
                break;
            }
            case 1:
                ResultKt.throwOnFailure(frame.result);
                break;
            default:
                throw new IllegalStateException(RESUME_ERROR);
        }
        return Unit.INSTANCE;
    }

    /** Counts one more of the reaction in the stored article's stats (KnowledgeBaseSync.incrementArticleStat). */
    public final Object updateArticle(String articleId, ArticleReaction reaction, Continuation continuation) {
        ArticleUpdateContinuation frame;
        if (continuation instanceof ArticleUpdateContinuation && (((ArticleUpdateContinuation) continuation).state & Integer.MIN_VALUE) != 0) {
            frame = (ArticleUpdateContinuation) continuation;
            frame.state -= Integer.MIN_VALUE;
        } else {
            frame = new ArticleUpdateContinuation(this, continuation);
        }
        switch (frame.state) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                frame.state = 1;
                Object counted = ((KnowledgeBaseDataSource) store.getValue()).incrementArticleStat(articleId, reaction, frame);
                if (counted == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return counted;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(frame.result);
                break;
            default:
                throw new IllegalStateException(RESUME_ERROR);
        }
        return Unit.INSTANCE;
    }

    /** Records the visitor's reaction to the stored article (rated_type). */
    public final Object purgeArticles(String articleId, String ratedType, Continuation continuation) {
        ArticlePurgeContinuation frame;
        if (continuation instanceof ArticlePurgeContinuation && (((ArticlePurgeContinuation) continuation).state & Integer.MIN_VALUE) != 0) {
            frame = (ArticlePurgeContinuation) continuation;
            frame.state -= Integer.MIN_VALUE;
        } else {
            frame = new ArticlePurgeContinuation(this, continuation);
        }
        switch (frame.state) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                frame.state = 1;
                Object rated = ((KnowledgeBaseDataSource) store.getValue()).updateRatedType(articleId, ratedType, frame);
                if (rated == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return rated;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(frame.result);
                break;
            default:
                throw new IllegalStateException(RESUME_ERROR);
        }
        return Unit.INSTANCE;
    }
}
