package local

import app.knowledgebase.ArticleReaction
import app.knowledgebase.cache.ArticleCacheOperations
import app.knowledgebase3.KnowledgeBaseDataSource
import app.settings.AppServiceProvider
import appcontext.AppContextHolder
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleCategoryEntity
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The articles repository's local store: the tables `articles` and `article_categories` through
 * the knowledge base's DAO, read as flows that re-run when their table changes. Writes go through
 * the store's operations (ArticleCacheOperations).
 */
class ArticlesLocalDataSource(val operations: ArticleCacheOperations) {

    /** A count is read, raised and written back: one at a time, so a view and a vote don't lose each other. */
    private val statsLock = Mutex()

    /** The store over this DAO. */
    constructor(articlesDao: KnowledgeBaseDataSource) : this(ArticleCacheOperations(articlesDao))

    /** The one store over the app's own database. */
    constructor() : this(AppServiceProvider(AppContextHolder.getApplication(), 2).invoke() as ArticleCacheOperations)

    val articlesDao: KnowledgeBaseDataSource get() = operations.store.value as KnowledgeBaseDataSource

    /** The stored articles of a department and category whose title holds [query] (all when null). */
    fun getArticles(
        departmentId: String?,
        categoryId: String?,
        query: String?,
        includeChildCategoryArticles: Boolean,
    ): SalesIQResult<Flow<List<ArticleEntity>>> =
        try {
            SalesIQResult(articlesDao.getArticles(departmentId, categoryId, query, includeChildCategoryArticles))
        } catch (e: Exception) {
            SalesIQResult.failure(e)
        }

    fun getArticle(articleId: String): Flow<ArticleEntity?> = articlesDao.getArticle(articleId)

    fun getCategories(departmentId: String?, parentCategoryId: String?): Flow<List<ArticleCategoryEntity>> =
        articlesDao.getCategories(departmentId, parentCategoryId)

    /**
     * Writes the server's articles of a department and category to their files and, in one
     * transaction, stores them (keeping what the visitor did with those already stored) and drops the
     * stored ones of that scope the server no longer lists, unless the visitor viewed or rated them.
     */
    suspend fun syncArticles(departmentId: String?, categoryId: String?, includeChildCategoryArticles: Boolean, articles: List<ArticleEntity>) {
        call { operations.loadArticle(articles, departmentId, categoryId, it, includeChildCategoryArticles) }
    }

    /** In one transaction: stores the server's categories and drops the stored ones of that scope it no longer lists. */
    suspend fun syncCategories(departmentId: String?, parentCategoryId: String?, includeAll: Boolean, categories: List<ArticleCategoryEntity>) {
        call { operations.storeArticle(departmentId, parentCategoryId, categories, it, includeAll) }
    }

    /** Writes the articles to their files and, in one transaction, stores them, keeping the stored ones' categories and what the visitor did with them. */
    suspend fun saveArticles(articles: List<ArticleEntity>) {
        operations.syncArticles(articles, true)
    }

    /** Stores one article, keeping the stored one's category and what the visitor did with it. */
    suspend fun saveArticle(article: ArticleEntity) = saveArticles(listOf(article))

    /** Records the visitor's reaction to the article and counts it in its stats. */
    suspend fun updateReaction(articleId: String, reaction: ArticleReaction) {
        operations.purgeArticles(articleId, reaction.value)
        statsLock.withLock { operations.updateArticle(articleId, reaction) }
    }

    suspend fun updateLastViewedTime(articleId: String, time: Long) {
        operations.countArticles(articleId, time)
    }

    /** Records that the visitor read the article now: its viewed time, and one more view in its stats. */
    suspend fun updateArticleViewedTime(articleId: String, time: Long) {
        operations.countArticles(articleId, time)
        statsLock.withLock { operations.updateArticle(articleId, ArticleReaction.Viewed) }
    }

    /** Runs one of the store's operations that take the caller's continuation before their last argument. */
    private suspend inline fun call(crossinline operation: (Continuation<Any?>) -> Any?) {
        suspendCoroutineUninterceptedOrReturn<Any?> { operation(it) }
    }
}
