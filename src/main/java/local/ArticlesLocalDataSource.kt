package local

import androidx.room.withTransaction
import app.knowledgebase.ArticleReaction
import app.knowledgebase3.DispatchLambda
import app.knowledgebase3.FileChooserResultLambda
import app.knowledgebase3.KnowledgeBaseDataSource
import appcontext.AppContextHolder
import com.zoho.livechat.android.modules.common.data.local.MobilistenDatabase
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleCategoryEntity
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The articles repository's local store: the tables `articles` and `article_categories` through
 * the knowledge base's DAO. The flows re-run when their table changes.
 */
class ArticlesLocalDataSource(val articlesDao: KnowledgeBaseDataSource) {

    /** A count is read, raised and written back: one at a time, so a view and a vote don't lose each other. */
    private val statsLock = Mutex()

    /** Over the app's own database. */
    constructor() : this(MobilistenDatabase.getInstance(AppContextHolder.getApplication()).articlesDao())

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
     * In one transaction: stores the server's articles of a department and category (keeping what
     * the visitor did with those already stored) and drops the stored ones of that scope the server
     * no longer lists, unless the visitor viewed or rated them.
     */
    suspend fun syncArticles(departmentId: String?, categoryId: String?, includeChildCategoryArticles: Boolean, articles: List<ArticleEntity>) {
        transaction(DispatchLambda(articlesDao, departmentId, categoryId, includeChildCategoryArticles, articles, 0))
    }

    /** In one transaction: stores the server's categories and drops the stored ones of that scope it no longer lists. */
    suspend fun syncCategories(departmentId: String?, parentCategoryId: String?, includeAll: Boolean, categories: List<ArticleCategoryEntity>) {
        transaction(DispatchLambda(articlesDao, departmentId, parentCategoryId, includeAll, categories, 1))
    }

    /** In one transaction: stores articles, keeping the stored ones' categories and what the visitor did with them. */
    @Suppress("UNCHECKED_CAST")
    suspend fun saveArticles(articles: List<ArticleEntity>) {
        articlesDao.database.withTransaction(FileChooserResultLambda(articlesDao, articles, true) as suspend () -> Any?)
    }

    /** Stores one article, keeping the stored one's category and what the visitor did with it. */
    suspend fun saveArticle(article: ArticleEntity) = saveArticles(listOf(article))

    /** Records the visitor's reaction to the article and counts it in its stats. */
    suspend fun updateReaction(articleId: String, reaction: ArticleReaction) {
        articlesDao.updateRatedType(articleId, reaction.value)
        statsLock.withLock { articlesDao.incrementArticleStat(articleId, reaction) }
    }

    suspend fun updateLastViewedTime(articleId: String, time: Long) = articlesDao.updateLastViewedTime(articleId, time)

    /** Records that the visitor read the article now: its viewed time, and one more view in its stats. */
    suspend fun updateArticleViewedTime(articleId: String, time: Long) {
        articlesDao.updateLastViewedTime(articleId, time)
        statsLock.withLock { articlesDao.incrementArticleStat(articleId, ArticleReaction.Viewed) }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun transaction(block: DispatchLambda) {
        articlesDao.database.withTransaction(block as suspend () -> Any?)
    }
}
