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
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.ObjIntConsumer;
import java.util.function.ToIntFunction;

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
        return writeThenStore(continuation, ArticleLoadContinuation.class, c -> new ArticleLoadContinuation(this, c),
                f -> f.state, (f, state) -> f.state = state, f -> f.result, articles, f -> {
                    f.forceRefresh = includeChildCategoryArticles;
                    f.articleId = departmentId;
                    f.cacheKey = categoryId;
                    f.article = (KnowledgeBaseSync) store.getValue();
                }, (f, mapped) -> {
                    KnowledgeBaseDataSource dao = (KnowledgeBaseDataSource) f.article;
                    return RoomDatabaseKt.withTransaction(dao.database,
                            new DispatchLambda(dao, f.articleId, f.cacheKey, f.forceRefresh, mapped, 0), f);
                });
    }

    /**
     * In one transaction: stores the server's categories of a department under a parent in place
     * of the stored ones of that scope (KnowledgeBaseSync.syncCategories).
     */
    public final Object storeArticle(String departmentId, String parentCategoryId, List categories, Continuation continuation,
            boolean includeAll) {
        return singleStep(continuation, ArticleStoreContinuation.class, c -> new ArticleStoreContinuation(this, c),
                f -> f.state, (f, state) -> f.state = state, f -> f.result, f -> {
                    KnowledgeBaseDataSource dao = (KnowledgeBaseDataSource) store.getValue();
                    return RoomDatabaseKt.withTransaction(dao.database,
                            new DispatchLambda(dao, departmentId, parentCategoryId, includeAll, categories, 1), f);
                });
    }

    /**
     * Writes the articles to their files, then, in one transaction, stores them with the others
     * (KnowledgeBaseSync.mergeArticleStats; the stored ones' categories kept when keepCategory).
     */
    public final Object syncArticles(List articles, boolean keepCategory, Continuation continuation) {
        return writeThenStore(continuation, ArticleSyncContinuation.class, c -> new ArticleSyncContinuation(this, c),
                f -> f.state, (f, state) -> f.state = state, f -> f.result, articles, f -> {
                    f.forceRefresh = keepCategory;
                    f.article = (KnowledgeBaseSync) store.getValue();
                }, (f, mapped) -> {
                    KnowledgeBaseDataSource dao = (KnowledgeBaseDataSource) f.article;
                    return RoomDatabaseKt.withTransaction(dao.database, new FileChooserResultLambda(dao, mapped, f.forceRefresh), f);
                });
    }

    /** Records when the visitor last opened the article (last_viewed_time). */
    public final Object countArticles(String articleId, long time, Continuation continuation) {
        return singleStep(continuation, ArticleCountContinuation.class, c -> new ArticleCountContinuation(this, c),
                f -> f.state, (f, state) -> f.state = state, f -> f.result,
                f -> ((KnowledgeBaseDataSource) store.getValue()).updateLastViewedTime(articleId, time, f));
    }

    /** Records when the visitor last opened the article from a search (recently_viewed_time_from_search). */
    public final Object trimArticles(String articleId, long time, Continuation continuation) {
        return singleStep(continuation, ArticleTrimContinuation.class, c -> new ArticleTrimContinuation(this, c),
                f -> f.state, (f, state) -> f.state = state, f -> f.result, f -> {
                    KnowledgeBaseDataSource dao = (KnowledgeBaseDataSource) store.getValue();
                    return xo.a_2.v(dao.database, new UpdateArticleTimeCallable(dao, time, articleId, 1), f);
                });
    }

    /** Deletes the stored article. */
    public final Object deleteArticle(String articleId, Continuation continuation) {
        return singleStep(continuation, ArticleDeleteContinuation.class, c -> new ArticleDeleteContinuation(this, c),
                f -> f.state, (f, state) -> f.state = state, f -> f.result, f -> {
                    KnowledgeBaseDataSource dao = (KnowledgeBaseDataSource) store.getValue();
                    return xo.a_2.v(dao.database, new DeleteArticlesCallable(dao, Collections.singletonList(articleId), 1), f);
                });
    }

    /** Writes the article over its stored row. */
    public final Object refreshArticle(ArticleEntity article, Continuation continuation) {
        return singleStep(continuation, ArticleRefreshContinuation.class, c -> new ArticleRefreshContinuation(this, c),
                f -> f.state, (f, state) -> f.state = state, f -> f.result, f -> {
                    KnowledgeBaseDataSource dao = (KnowledgeBaseDataSource) store.getValue();
                    return xo.a_2.v(dao.database, new SaveArticleCallable(dao, article, 1), f);
                });
    }

    /** Counts one more of the reaction in the stored article's stats (KnowledgeBaseSync.incrementArticleStat). */
    public final Object updateArticle(String articleId, ArticleReaction reaction, Continuation continuation) {
        return singleStep(continuation, ArticleUpdateContinuation.class, c -> new ArticleUpdateContinuation(this, c),
                f -> f.state, (f, state) -> f.state = state, f -> f.result,
                f -> ((KnowledgeBaseDataSource) store.getValue()).incrementArticleStat(articleId, reaction, f));
    }

    /** Records the visitor's reaction to the stored article (rated_type). */
    public final Object purgeArticles(String articleId, String ratedType, Continuation continuation) {
        return singleStep(continuation, ArticlePurgeContinuation.class, c -> new ArticlePurgeContinuation(this, c),
                f -> f.state, (f, state) -> f.state = state, f -> f.result,
                f -> ((KnowledgeBaseDataSource) store.getValue()).updateRatedType(articleId, ratedType, f));
    }

    /**
     * The one step of storeArticle, countArticles, trimArticles, deleteArticle, refreshArticle,
     * updateArticle and purgeArticles, each over its own frame type F (the frames share no
     * type, so the frame is made, and its state and result read and written, through the given
     * functions). A fresh frame (state 0) runs the step with itself as the step's continuation; the
     * frame resumed once the step had suspended (state 1) only checks the step's result. Gives Unit
     * once the step is done.
     */
    private static <F extends Continuation> Object singleStep(Continuation continuation, Class<F> type,
            Function<Continuation, F> newFrame, ToIntFunction<F> state, ObjIntConsumer<F> setState,
            Function<F, Object> result, Function<F, Object> step) {
        F frame = frame(continuation, type, newFrame, state, setState);
        switch (state.applyAsInt(frame)) {
            case 0: {
                ResultKt.throwOnFailure(result.apply(frame));
                setState.accept(frame, 1);
                Object done = step.apply(frame);
                if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return done;
                }
                break;
            }
            case 1:
                ResultKt.throwOnFailure(result.apply(frame));
                break;
            default:
                throw new IllegalStateException(RESUME_ERROR);
        }
        return Unit.INSTANCE;
    }

    /**
     * The two steps of loadArticle and syncArticles, over the operation's own frame type F (made,
     * read and written as in singleStep): a fresh frame keeps the call's arguments (keep), then the
     * articles are written to their files (processBatch); with them written, the frame's
     * transaction stores them (transaction, given the frame and the written articles). Gives Unit
     * once they are stored.
     */
    private <F extends Continuation> Object writeThenStore(Continuation continuation, Class<F> type,
            Function<Continuation, F> newFrame, ToIntFunction<F> state, ObjIntConsumer<F> setState,
            Function<F, Object> result, List articles, Consumer<F> keep, BiFunction<F, List, Object> transaction) {
        F frame = frame(continuation, type, newFrame, state, setState);
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Object mapped;
        switch (state.applyAsInt(frame)) {
            case 0:
                ResultKt.throwOnFailure(result.apply(frame));
                keep.accept(frame);
                setState.accept(frame, 1);
                mapped = processBatch(articles, frame);
                if (mapped == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result.apply(frame));
                mapped = result.apply(frame);
                break;
            case 2:
                ResultKt.throwOnFailure(result.apply(frame));
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException(RESUME_ERROR);
        }
        setState.accept(frame, 2);
        if (transaction.apply(frame, (List) mapped) == suspended) {
            return suspended;
        }
        return Unit.INSTANCE;
    }

    /** The frame that continuation is, resumed (its resumed mark, the sign bit, cleared), or a new one over it. */
    private static <F extends Continuation> F frame(Continuation continuation, Class<F> type, Function<Continuation, F> newFrame,
            ToIntFunction<F> state, ObjIntConsumer<F> setState) {
        if (type.isInstance(continuation) && (state.applyAsInt(type.cast(continuation)) & Integer.MIN_VALUE) != 0) {
            F frame = type.cast(continuation);
            setState.accept(frame, state.applyAsInt(frame) - Integer.MIN_VALUE);
            return frame;
        }
        return newFrame.apply(continuation);
    }
}
