package app.chat.service

import android.app.Application
import app.knowledgebase.ArticleReaction
import app.knowledgebase.ArticleResource
import cache.KnowledgeBaseCache
import com.google.gson.JsonObject
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleCategoryEntity
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities.SalesIQArticleResponse
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import errors.ApiError
import knowledgebase.api.ArticlesRemoteDataSource
import com.zoho.livechat.android.models.SalesIQArticle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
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

    // The resource look-ups the plugin's knowledge-base calls reach (app.knowledgebase2.MessageCache's
    // repository hands on to these).

    /** The stored article as the screens show it; null while none is stored. */
    suspend fun resolve(articleId: String?): SalesIQResource.Data? =
        articleId?.let { toResource(localDataSource.getArticle(it).first()) }

    /** The article, fetched again and stored when [forceRefresh] or none is stored; else the stored one. */
    suspend fun loadItem(articleId: String?, forceRefresh: Boolean): SalesIQResult<SalesIQResource.Data?> {
        articleId ?: return SalesIQResult(ApiError("articleId must not be null"))
        if (!forceRefresh) {
            resolve(articleId)?.let { return SalesIQResult(it) }
        }
        val result = getArticle(articleId)
        val flow = result.data ?: return SalesIQResult(result.error!!)
        return SalesIQResult(flow.first())
    }

    /** Fetches the articles of a department (all its categories) again and stores them. */
    suspend fun fetchAll(departmentId: String?): SalesIQResult<Unit> = syncArticles(departmentId, null, true)

    /** Fetches the top categories of a department again and stores them. */
    suspend fun refresh(departmentId: String?): SalesIQResult<Unit> = syncCategories(departmentId, null, true)

    /** Sends the visitor's reaction to the article and counts it (see [updateReaction]). */
    suspend fun applyResult(articleId: String?, reaction: ArticleReaction?): SalesIQResult<Unit> =
        if (articleId == null || reaction == null) SalesIQResult(ApiError("articleId and reaction must not be null"))
        else updateReaction(articleId, null, reaction)

    /** The categories under a parent (the top ones when null) of a department, fetched first when [sync]. */
    suspend fun fetchDetails(categoryId: String?, departmentId: String?, sync: Boolean?): SalesIQResult<List<ArticleResource>> {
        if (sync == true) {
            syncCategories(departmentId, categoryId, false).error?.let { return SalesIQResult(it) }
        }
        return SalesIQResult(getCategories(departmentId, categoryId).first())
    }

    /**
     * Fetches the articles of a department and category (every category of the department when
     * [includeChildCategoryArticles]) and answers the stored ones whose title holds [searchKey]
     * (all when null), at most [limit] when given.
     */
    suspend fun syncPage(departmentId: String?, categoryId: String?, searchKey: String?, includeChildCategoryArticles: Boolean, limit: Int?): SalesIQResult<List<SalesIQResource.Data>> {
        syncArticles(departmentId, categoryId, includeChildCategoryArticles).error?.let { return SalesIQResult(it) }
        val stored = getArticles(categoryId, departmentId, includeChildCategoryArticles)
        val flow = stored.data ?: return SalesIQResult(stored.error!!)
        val matching = flow.first().filter { searchKey.isNullOrEmpty() || it.title.contains(searchKey, true) }
        return SalesIQResult(if (limit != null) matching.take(limit) else matching)
    }

    /**
     * A page (from 1) of [limit] articles of a department and category whose title holds
     * [searchKey], and whether more follow; for the first page the articles are fetched and stored
     * first.
     */
    suspend fun fetchPage(departmentId: String?, categoryId: String?, searchKey: String?, page: Int, limit: Int): SalesIQResult<Pair<List<SalesIQResource.Data>, Boolean>> {
        // The first page is fetched and read again; later pages are cut from the list it read.
        val key = "$departmentId/$categoryId/${searchKey.orEmpty()}"
        val cached = if (page > 1) KnowledgeBaseCache.getInstance().cachedResourceLists[key] else null
        val matching = cached ?: run {
            val result = syncPage(departmentId, categoryId, searchKey, categoryId == null, null)
            (result.data ?: return SalesIQResult(result.error!!)).also { KnowledgeBaseCache.getInstance().cachedResourceLists[key] = it }
        }
        val from = (page - 1).coerceAtLeast(0) * limit
        val pageItems = matching.drop(from).take(limit)
        return SalesIQResult(Pair(pageItems, matching.size > from + pageItems.size))
    }

    /**
     * A page (from 1, of [limit]) of the articles of a department and category whose title holds
     * [searchKey], followed by the next page's first article when there is one (so the caller can
     * tell that more follow). The articles are fetched from the server first when [forceRefresh]
     * or when none are stored.
     */
    suspend fun loadPage(searchKey: String?, departmentId: String?, categoryId: String?, page: Int, limit: Int, forceRefresh: Boolean): SalesIQResult<List<SalesIQResource.Data>> {
        val includeChildCategoryArticles = categoryId == null
        val stored = getArticles(categoryId, departmentId, includeChildCategoryArticles)
        val flow = stored.data ?: return SalesIQResult(stored.error!!)
        if (forceRefresh || flow.first().isEmpty()) {
            syncArticles(departmentId, categoryId, includeChildCategoryArticles).error?.let { return SalesIQResult(it) }
        }
        val matching = flow.first().filter { searchKey.isNullOrEmpty() || it.title.contains(searchKey, true) }
        val from = (page - 1).coerceAtLeast(0) * limit
        return SalesIQResult(matching.drop(from).take(limit + 1))
    }

    /**
     * A page (from 1) of [pageSize] articles of a department and category whose title holds
     * [query] (all when null), as the public FAQ API hands them to the app; the articles are
     * fetched and stored first. The app key and user are the configured app's, which the article
     * fetch already uses.
     */
    suspend fun search(
        departmentId: String?, categoryId: String?, query: String?, @Suppress("UNUSED_PARAMETER") appKey: String?,
        @Suppress("UNUSED_PARAMETER") user: String?, page: Int, pageSize: Int, includeChildCategoryArticles: Boolean,
    ): SalesIQResult<ArrayList<SalesIQArticle>> {
        syncArticles(departmentId, categoryId, includeChildCategoryArticles).error?.let { return SalesIQResult(it) }
        val stored = localDataSource.getArticles(departmentId, categoryId, query, includeChildCategoryArticles)
        val flow = stored.data ?: return SalesIQResult(stored.error!!)
        val from = (page - 1).coerceAtLeast(0) * pageSize
        val articles = ArrayList<SalesIQArticle>()
        for (article in flow.first().drop(from).take(pageSize)) {
            val stats = toResource(article)?.stats
            // The server's article list carries no created or modified times.
            articles.add(SalesIQArticle(article.id, article.publishedTitle, article.categoryId, article.categoryName,
                article.departmentId, stats?.viewed ?: 0, stats?.liked ?: 0, stats?.disliked ?: 0, 0L, 0L))
        }
        return SalesIQResult(articles)
    }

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
