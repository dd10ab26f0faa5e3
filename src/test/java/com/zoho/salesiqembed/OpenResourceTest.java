/*
 * Drives the knowledge-base plugin calls end to end after the SDK is started through the plugin.
 * The test lists resources, asks to open an article that is not stored, then one that is. It then
 * builds the activity from the Intent that the successful open started, with the looper idled so
 * the requested article shows as the selected page. The layout is then idled until the dislike
 * button is on screen, and its bounds are compared with the chat button's. NetworkTestSupport's
 * teardown runs after the test whatever its outcome.
 */
package com.zoho.salesiqembed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;

import app.article2.ArticleFragment;
import app.knowledgebase.ui.HostFragment;

import com.appsbunches.alreefstore.MainActivity;
import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity;
import com.zoho.livechat.android.modules.knowledgebase.ui.fragments.KnowledgeBaseBaseFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import network.NetworkTestSupport;

/** The knowledge-base plugin's openResource: a stored article opens on the home screen's articles page. */
@RunWith(RobolectricTestRunner.class)
public class OpenResourceTest {
    /**
     * A field, so the activity returned by the plugin start stays reachable for the whole test.
     */
    private MainActivity main;

    @After
    public void tearDown() throws Exception {
        // An @After method runs even when an assertion fails, so state from this test does not
        // carry into the next one.
        NetworkTestSupport.tearDown();
    }

    @Test
    public void aStoredArticleOpensOnTheArticlesPageAndAnUnstoredOneAnswers1019() throws Exception {
        main = NetworkTestSupport.initThroughPlugin();
        // With no page or limit given: the first page, of every article.
        String page = NetworkTestSupport.call(main, "salesiq_knowledgebase", "getResources", resource(null), 10000);
        // The reply is also the assertion message, so a failure shows what came back;
        // more_data_available=false shows that this one page held every article.
        assertTrue(page, page.contains("more_data_available=false") && page.contains("How to place an order"));

        // Id 999 is not stored, so the call answers with error 1019 and opens nothing.
        assertTrue(NetworkTestSupport.call(main, "salesiq_knowledgebase", "openResource", resource("999"), 10000).startsWith("error 1019 "));
        // A stored article answers success with no payload; the screen change can only be seen
        // through the started Intent.
        assertEquals("success null", NetworkTestSupport.call(main, "salesiq_knowledgebase", "openResource", resource("100"), 10000));

        // Robolectric records the Intent without launching anything, so the activity is built from
        // it by hand.
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SalesIQActivity activity = Robolectric.buildActivity(SalesIQActivity.class, home).setup().get();
        // Idling the main looper lets the posted fragment work finish before the fragments are
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.k() instanceof KnowledgeBaseBaseFragment);
        HostFragment list = (HostFragment) ((KnowledgeBaseBaseFragment) activity.k()).i0();
        assertEquals("100", ((ArticleFragment) list.getSelectedItem()).articleId);
        // The article's dislike button is not under the home screen's chat button.
        Rect dislike = new Rect();
        Rect chatButton = new Rect();
        // Polls up to 100 times, advancing 50 ms of looper time each, so at most 5 s pass before
        // the dislike button must have a visible rectangle.
        for (int i = 0; i < 100 && !activity.findViewById(R.id.siq_article_dislike).getGlobalVisibleRect(dislike); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(activity.getBinding().toggleFab.getGlobalVisibleRect(chatButton));
        // An empty rectangle fails as well as an overlapping one, and the rectangle's text becomes
        // the failure message.
        assertFalse(dislike.toShortString(), dislike.isEmpty() || Rect.intersects(dislike, chatButton));
    }

    private static Map<String, Object> resource(String id) {
        Map<String, Object> arguments = new HashMap<>();
        // The listing and both open calls use this same map: type 0 with either a null or a given
        // id.
        arguments.put("type", 0);
        arguments.put("id", id);
        return arguments;
    }

}
