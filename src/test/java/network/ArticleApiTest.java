/*
 * Calls the knowledge-base API's suspend functions from Java against the test server, after
 * registering a device. Each call runs inside runBlocking, and the Java lambda passes the
 * continuation as the last argument. The test searches for "delivery", votes dislike on the single
 * article found, then asks for a French translation. The translation call fails, and its error
 * maps to the language-not-enabled error for the knowledge-base area.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import app.error.ErrorMapper;
import app.error.FeatureArea;
import app.error.LanguageNotEnabledError;
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse;
import com.zoho.livechat.android.modules.common.result.SalesIQResult;
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities.ArticleActionResponse;
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.remote.entities.SalesIQArticleResponse;
import knowledgebase.api.ArticleApi;
import requests.ArticlesFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The knowledge-base API reads the server's articles and votes into its response entities. */
@RunWith(RobolectricTestRunner.class)
public class ArticleApiTest {

    @Test
    public void searchFindsArticlesAndVotesCount() throws Exception {
        NetworkTestSupport.startServer();
        NetworkTestSupport.registerDevice();
        // The server is running and the device registered before the API is built.
        ArticleApi api = HttpClient.create(ArticleApi.class);

        // runBlocking called from Java returns Object, hence the raw cast to the result type.
        SalesIQResult<SalesIQRestResponse<List<SalesIQArticleResponse>>> found = (SalesIQResult) BuildersKt.runBlocking(
                EmptyCoroutineContext.INSTANCE, (scope, continuation) -> ArticleApi.searchArticlesDefault(api,
                        NetworkTestSupport.SCREEN, "app", "2", null, 0, 0, "delivery", null, null, continuation, 8 | 16 | 32 | 512));
        List<SalesIQArticleResponse> articles = found.getData().getData();
        // Exactly one article matches "delivery": id 102 in category 11.
        assertEquals(1, articles.size());
        assertEquals("102", articles.get(0).getId());
        assertEquals("11", articles.get(0).getCategoryId());
        assertEquals("Delivery times", articles.get(0).getTitle());

        SalesIQResult<SalesIQRestResponse<ArticleActionResponse>> voted = (SalesIQResult) BuildersKt.runBlocking(
                EmptyCoroutineContext.INSTANCE, (scope, continuation) -> api.voteArticle(NetworkTestSupport.SCREEN,
                        "102", new ArticlesFragment("disliked"), continuation));
        // After the dislike vote, the response carries the counts 0 liked and 1 disliked.
        assertEquals(Integer.valueOf(0), voted.getData().getData().getLiked());
        assertEquals(Integer.valueOf(1), voted.getData().getData().getDisliked());

        SalesIQResult<?> translation = (SalesIQResult) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> api.getArticleTranslation(NetworkTestSupport.SCREEN, "102", "fr", "app", continuation));
        // The failure shows as an unsuccessful result, not as an exception.
        assertFalse(translation.isSuccess());
        // assertSame works because the mapped error is a single shared object instance.
        assertSame(LanguageNotEnabledError.INSTANCE, ErrorMapper.map(translation.getError(), FeatureArea.KnowledgeBase));
    }
}
