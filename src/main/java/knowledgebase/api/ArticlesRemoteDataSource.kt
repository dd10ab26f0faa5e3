package knowledgebase.api

import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities.ArticleActionResponse
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities.ArticleCategoryResponse
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities.SalesIQArticleResponse
import errors.ApiError
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import network.HttpClient
import requests.ArticlesFragment

/**
 * The knowledge-base calls to the chat server, through [ArticleApi]: a department's or category's
 * articles, one article in a language, the categories, and a vote. Answers a SalesIQResult; nothing
 * throws but the caller's own cancellation (no network is a failure without a code).
 */
class ArticlesRemoteDataSource {

    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> call(block: suspend ArticleApi.() -> SalesIQResult<SalesIQRestResponse<T>>): SalesIQResult<T> {
        val result = try {
            HttpClient.create(ArticleApi::class.java).block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return SalesIQResult(ApiError(e))
        }
        val error = result.error
        return if (error != null) SalesIQResult(error) else SalesIQResult(result.data?.data as T)
    }

    /** The first page (up to 99) of the articles of a department and category, for the Android channel. */
    suspend fun getArticles(
        screenName: String,
        appId: String?,
        departmentId: String?,
        categoryId: String?,
        languageCode: String?,
        includeChildCategoryArticles: Boolean,
    ): SalesIQResult<List<SalesIQArticleResponse>> = call {
        suspendCoroutineUninterceptedOrReturn { continuation ->
            // The mask asks searchArticlesDefault for page 1, limit 99 and channel "android".
            ArticleApi.searchArticlesDefault(
                this, screenName, appId, departmentId, categoryId, 0, 0, null, languageCode, includeChildCategoryArticles,
                continuation, 16 or 32 or 512,
            )
        }
    }

    suspend fun getArticle(screenName: String, appId: String?, articleId: String, languageCode: String): SalesIQResult<SalesIQArticleResponse> =
        call { getArticleTranslation(screenName, articleId, languageCode, appId) }

    suspend fun getCategories(
        screenName: String,
        appId: String?,
        languageCode: String?,
        departmentId: String?,
        parentCategoryId: String?,
    ): SalesIQResult<List<ArticleCategoryResponse>> =
        call { getArticleCategories(screenName, appId, languageCode, departmentId, parentCategoryId) }

    /** Sends the visitor's reaction ("liked", "disliked" or "viewed"). */
    suspend fun vote(screenName: String, articleId: String, reaction: String): SalesIQResult<ArticleActionResponse> =
        call { voteArticle(screenName, articleId, ArticlesFragment(reaction)) }

    /** The first page (up to 99) of a department's articles (of one category when given) matching [query]. */
    suspend fun searchArticles(
        screenName: String,
        appId: String?,
        departmentId: String?,
        categoryId: String?,
        query: String,
        languageCode: String?,
    ): SalesIQResult<List<SalesIQArticleResponse>> = call {
        suspendCoroutineUninterceptedOrReturn { continuation ->
            ArticleApi.searchArticlesDefault(
                this, screenName, appId, departmentId, categoryId, 0, 0, query, languageCode, categoryId == null,
                continuation, 16 or 32 or 512,
            )
        }
    }
}
