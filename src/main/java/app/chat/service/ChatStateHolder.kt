package app.chat.service

import android.app.Application
import app.knowledgebase.ArticleReaction
import app.knowledgebase.ArticleResource
import com.google.gson.JsonObject
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleCategoryEntity
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities.SalesIQArticleResponse
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import errors.ApiError
import knowledgebase.api.ArticlesRemoteDataSource
import kotlinx.coroutines.flow.Flow
import local.ArticlesLocalDataSource
import preferences.PreferenceHelper

/**
 * The knowledge base's articles repository: articles and categories fetched from the chat server
 * and kept in the app's database, from where the screens read them as flows of SalesIQResource
 * rows; the visitor's votes go to the server and are counted in the stored copy. One per process
 * ([getInstance]). The code also calls it repository.ArticlesRepository and chatstate.ChatStateHolder.
 */
class ChatStateHolder(
    private val application: Application,
    val localDataSource: ArticlesLocalDataSource = ArticlesLocalDataSource(),
    private val remoteDataSource: ArticlesRemoteDataSource = ArticlesRemoteDataSource(),
) {

    /** The local store, under the name the view models' loaders use. */
    val dataSource: ArticlesLocalDataSource get() = localDataSource

    private val settings get() = PreferenceHelper.getInstance(application)

    private fun <T> noScreenName(call: String): SalesIQResult<T> =
        SalesIQResult(ApiError(IllegalStateException("screenName must not be null for $call")))

    /**
     * Fetches the articles of a department and category (every category of the department when
     * [includeChildCategoryArticles]) and stores them in place of the stored ones of that scope;
     * stored articles the visitor viewed or rated are kept even when the server no longer lists them.
     */
    suspend fun syncArticles(departmentId: String?, categoryId: String?, includeChildCategoryArticles: Boolean): SalesIQResult<Unit> {
        val screenName = settings.getScreenName() ?: return noScreenName("articles")
        val result = remoteDataSource.getArticles(
            screenName, settings.getAppId(), departmentId, categoryId, settings.getLanguageCode(), includeChildCategoryArticles,
        )
        val error = result.error
        if (error != null) {
            return SalesIQResult(error)
        }
        val articles = result.data.orEmpty().map { toEntity(it) }
        localDataSource.syncArticles(departmentId, categoryId, includeChildCategoryArticles, articles)
        return SalesIQResult(Unit)
    }

    /** Fetches the categories of a department under a parent (the top ones when null) and stores them in place of the stored ones. */
    suspend fun syncCategories(departmentId: String?, parentCategoryId: String?, includeAll: Boolean): SalesIQResult<Unit> {
        val screenName = settings.getScreenName() ?: return noScreenName("article categories")
        val result = remoteDataSource.getCategories(screenName, settings.getAppId(), settings.getLanguageCode(), departmentId, parentCategoryId)
        val error = result.error
        if (error != null) {
            return SalesIQResult(error)
        }
        val categories = result.data.orEmpty().map {
            ArticleCategoryEntity(it.id, it.name, it.departmentId ?: departmentId, parentCategoryId, it.articlesCount)
        }
        localDataSource.syncCategories(departmentId, parentCategoryId, includeAll, categories)
        return SalesIQResult(Unit)
    }

    /** The stored articles of a department and category, as the lists show them. */
    fun getArticles(categoryId: String?, departmentId: String?, includeChildCategoryArticles: Boolean): SalesIQResult<Flow<List<SalesIQResource.Data>>> {
        val result = localDataSource.getArticles(departmentId, categoryId, null, includeChildCategoryArticles)
        val flow = result.data ?: return SalesIQResult(result.error!!)
        @Suppress("UNCHECKED_CAST")
        return SalesIQResult(IndexedFlow(flow, this, 1) as Flow<List<SalesIQResource.Data>>)
    }

    /** The stored categories of a department under a parent, as the lists show them (ArticleResource rows). */
    @Suppress("UNCHECKED_CAST")
    fun getCategories(departmentId: String?, parentCategoryId: String?): Flow<List<ArticleResource>> =
        IndexedFlow(localDataSource.getCategories(departmentId, parentCategoryId), this, 2) as Flow<List<ArticleResource>>

    /**
     * Fetches the article in the app's language and stores it (keeping its stored category and what
     * the visitor did with it); then the stored article as a flow. A server error (e.g. 1019 for an
     * article that is gone) is returned instead.
     */
    suspend fun getArticle(articleId: String): SalesIQResult<Flow<SalesIQResource.Data?>> {
        val screenName = settings.getScreenName() ?: return noScreenName("article")
        val result = remoteDataSource.getArticle(screenName, settings.getAppId(), articleId, settings.getLanguageCode())
        val article = result.data ?: return SalesIQResult(result.error ?: ApiError("No article $articleId"))
        localDataSource.saveArticle(toEntity(article))
        @Suppress("UNCHECKED_CAST")
        return SalesIQResult(IndexedFlow(localDataSource.getArticle(articleId), this, 0) as Flow<SalesIQResource.Data?>)
    }

    /**
     * Sends the visitor's reaction to the server; once it is taken, records it on the stored article
     * and counts it in its stats. The vote is for the article whatever [languageCode] it was read in.
     */
    suspend fun updateReaction(articleId: String, languageCode: String?, reaction: ArticleReaction): SalesIQResult<Unit> {
        val screenName = settings.getScreenName() ?: return noScreenName("article vote")
        val result = remoteDataSource.vote(screenName, articleId, reaction.value)
        val error = result.error
        if (error != null) {
            return SalesIQResult(error)
        }
        localDataSource.updateReaction(articleId, reaction)
        return SalesIQResult(Unit)
    }

    /**
     * Fetches the articles of a department (of one category when given) that match [query] and
     * stores them with the others (keeping what the visitor did with those already stored).
     */
    suspend fun searchArticles(departmentId: String?, categoryId: String?, query: String): SalesIQResult<Unit> {
        val screenName = settings.getScreenName() ?: return noScreenName("article search")
        val result = remoteDataSource.searchArticles(screenName, settings.getAppId(), departmentId, categoryId, query, settings.getLanguageCode())
        val error = result.error
        if (error != null) {
            return SalesIQResult(error)
        }
        localDataSource.saveArticles(result.data.orEmpty().map { toEntity(it) })
        return SalesIQResult(Unit)
    }

    /** The stored articles the visitor opened last, newest first, at most [limit]. */
    @Suppress("UNCHECKED_CAST")
    fun getRecentlyViewedArticles(departmentId: String?, limit: Int): Flow<List<SalesIQResource.Data>> =
        IndexedFlow(localDataSource.articlesDao.getRecentlyViewedArticles(departmentId, limit), this, 1) as Flow<List<SalesIQResource.Data>>

    /** The departments the knowledge base is grouped by: the channel's chat departments; null when it names none. */
    val departmentIds: List<String>?
        get() = settings.getChannel()?.getChatDepartments()?.mapNotNull { it.id }?.takeIf { it.isNotEmpty() }

    /** A stored article as the screens show it; null for none. */
    fun toResource(article: ArticleEntity?): SalesIQResource.Data? {
        article ?: return null
        val stats = com.bumptech.glide.d_2.h(article.stats)?.let { stats ->
            fun count(reaction: ArticleReaction) = com.bumptech.glide.d_2.f(stats.get(reaction.value))?.toInt() ?: 0
            SalesIQResource.Data.Stats(count(ArticleReaction.Viewed), count(ArticleReaction.Liked), count(ArticleReaction.Disliked))
        }
        return SalesIQResource.Data(
            article.id, article.publishedTitle.orEmpty(), article.content, SalesIQResource.Data.Language(article.languageCode), stats,
        )
    }

    fun toResources(articles: List<ArticleEntity>): List<SalesIQResource.Data> = articles.mapNotNull { toResource(it) }

    /** Categories as the lists show them: rank is the place in the list, total the articles count. */
    fun toCategoryResources(categories: List<ArticleCategoryEntity>): List<ArticleResource> =
        categories.mapIndexed { index, category -> ArticleResource(category.id, index + 1, category.articlesCount ?: 0, category.name) }

    private fun toEntity(article: SalesIQArticleResponse): ArticleEntity {
        val stats = JsonObject()
        // Views start from the server's count (0 when it gives none), so each visit here adds one.
        stats.addProperty(ArticleReaction.Viewed.value, article.viewed ?: 0)
        stats.addProperty(ArticleReaction.Liked.value, article.liked ?: 0)
        stats.addProperty(ArticleReaction.Disliked.value, article.disliked ?: 0)
        return ArticleEntity(
            id = article.id,
            departmentId = article.departmentId,
            categoryId = article.categoryId,
            publishedTitle = article.title,
            content = article.content,
            languageCode = article.languageCode,
            stats = stats.toString(),
        )
    }

    companion object {
        /** The one repository, once made. */
        @JvmField
        @Volatile
        var INSTANCE: ChatStateHolder? = null

        @JvmStatic
        fun getInstance(application: Application): ChatStateHolder = INSTANCE ?: synchronized(this) {
            INSTANCE ?: ChatStateHolder(application).also { INSTANCE = it }
        }
    }
}
