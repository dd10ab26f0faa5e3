/*
 * Declares the knowledge-base HTTP calls as Retrofit interface methods. Each takes a trailing
 * Continuation, which makes it a Kotlin suspend call that returns Object and resolves to a
 * SalesIQResult wrapping a SalesIQRestResponse. @Path arguments fill the braces in the URL, and
 * @Query arguments become query parameters. Retrofit leaves out any query parameter whose value is
 * null. searchArticlesDefault fills the masked arguments for searchArticles before calling it.
 */
package knowledgebase.api;

import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse;
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities.ArticleActionResponse;
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities.ArticleCategoryResponse;
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities.SalesIQArticleResponse;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.POST;
import retrofit2.http.Query;

import kotlin.coroutines.Continuation;

import com.zoho.livechat.android.modules.common.result.SalesIQResult;

import requests.ArticlesFragment;

public interface ArticleApi {
    /**
     * Lists articles for one screen, paged by page and limit and filtered by department, category,
     * search text and language. A null filter simply drops that parameter from the query.
     */
    @GET("/visitor/v2/{screen_name}/articles")
    Object searchArticles(
            @Path("screen_name") String screenName,
            @Query("app_id") String appId,
            @Query("department_id") String departmentId,
            @Query("category_id") String categoryId,
            @Query("page") int page,
            @Query("limit") int limit,
            @Query("search_query") String searchQuery,
            @Query("language_code") String languageCode,
            @Query("include_child_category_articles") Boolean includeChildCategoryArticles,
            @Query("channel") String channel,
            Continuation<? super SalesIQResult<SalesIQRestResponse<List<SalesIQArticleResponse>>>> continuation
    );

    /**
     * Fetches a single article in one language. Here languageCode is a path segment, and Retrofit
     * rejects a null path value instead of omitting it.
     */
    @GET("/visitor/v2/{screen_name}/articles/{article_id}/translations/{language_code}")
    Object getArticleTranslation(
            @Path("screen_name") String screenName,
            @Path("article_id") String articleId,
            @Path("language_code") String languageCode,
            @Query("app_id") String appId,
            Continuation<? super SalesIQResult<SalesIQRestResponse<SalesIQArticleResponse>>> continuation
    );

    /**
     * Uses the v3 path, while the other calls use v2. A null departmentId or parentCategoryId
     * leaves that parameter out of the query.
     */
    @GET("/visitor/v3/{screen_name}/articlecategories")
    Object getArticleCategories(
            @Path("screen_name") String screenName,
            @Query("app_id") String appId,
            @Query("language_code") String languageCode,
            @Query("department_id") String departmentId,
            @Query("parent_category_id") String parentCategoryId,
            Continuation<? super SalesIQResult<SalesIQRestResponse<List<ArticleCategoryResponse>>>> continuation
    );

    /**
     * The request body is articlesFragment, serialized by whatever converter the Retrofit instance
     * is built with.
     */
    @POST("/visitor/v2/{screen_name}/articles/{article_id}/vote")
    Object voteArticle(
            @Path("screen_name") String screenName,
            @Path("article_id") String articleId,
            @Body ArticlesFragment articlesFragment,
            Continuation<? super SalesIQResult<SalesIQRestResponse<ArticleActionResponse>>> continuation
    );

    // Applies default values for every argument whose bit is set in the mask.
    static Object searchArticlesDefault(
            ArticleApi articleApi,
            String screenName,
            String appId,
            String departmentId,
            String categoryId,
            int page,
            int limit,
            String searchQuery,
            String languageCode,
            Boolean includeChildCategoryArticles,
            Continuation apiCallback,
            int mask
    ) {
        // Mask bits 1 and 2 are never tested, so screenName and appId always pass through. Bit 512
        // is the only way to send a channel, because there is no channel argument. With mask 1008
        // (16+32+64+128+256+512), the call sends page 1, limit 99, no search query, language or
        // child flag, and channel android. departmentId and categoryId still pass through, since
        // bits 4 and 8 are clear.
        return articleApi.searchArticles(
                screenName,
                appId,
                (mask & 4) != 0 ? null : departmentId,
                (mask & 8) != 0 ? null : categoryId,
                (mask & 16) != 0 ? 1 : page,
                (mask & 32) != 0 ? 99 : limit,
                (mask & 64) != 0 ? null : searchQuery,
                (mask & 128) != 0 ? null : languageCode,
                (mask & 256) != 0 ? null : includeChildCategoryArticles,
                (mask & 512) != 0 ? "android" : null,
                apiCallback
        );
    }
}
