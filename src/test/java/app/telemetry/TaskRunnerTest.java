/*
 * Robolectric tests run TaskRunner directly with a task code and check how each task answers. Code
 * 18 completes init for a TaskRunnable, and code 23 answers a MethodChannel.Result built by
 * reply(). The article categories are reached through the plugin's getArticleCategories call
 * instead. InitStatus is set by hand before the direct runs, because the FAQ task answers 500
 * while the SDK does not count as initialised. reply() turns every answer into one list entry, so
 * each test reads the outcome as a single value.
 */
package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.appsbunches.alreefstore.MainActivity;
import com.belvovia.plugin.n_2;
import com.zoho.livechat.android.listeners.InitListener;
import com.zoho.livechat.android.provider.MobilistenInitProvider;

import io.flutter.plugin.common.MethodChannel;

import app.runner.TaskRunnable;
import audio.playback.CallState;
import lifecycle.ApplicationManager;
import mobilisten.InitStatus;
import network.NetworkTestSupport;
import prefs.ChatPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * The runner's SDK tasks: init completion (the task device registration posts) marks the SDK ready
 * and answers both init listeners; the FAQ fetch answers the plugin's call with the server's
 * articles, and refuses before init with 500; the plugin's article categories (LiveChatApiThread,
 * TaskRunner 25) are the departments with their article counts.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskRunnerTest {

    @Test
    public void completionAnswersTheListenersOnceAndMarksTheSdkInitialised() {
        List<String> heard = new ArrayList<>();
        // A fresh ApplicationManager holds the pending listener, while the TaskRunnable carries
        // the caller's listener, so the two can be told apart in heard.
        MobilistenInitProvider.applicationManager = new ApplicationManager(RuntimeEnvironment.getApplication());
        MobilistenInitProvider.applicationManager.initListener = listener("pending", heard);
        InitStatus.set(false);
        TaskRunnable registration = new TaskRunnable(new Object(), "device", listener("caller", heard), 24);

        // Task 18 with the registration task is expected to answer the caller first and the
        // pending listener second. The pending listener is then cleared, so a later completion
        // finds no pending listener to answer.
        new TaskRunner(registration, new Hashtable(), 18, 0).run();

        assertEquals(List.of("caller", "pending"), heard);
        assertNull(MobilistenInitProvider.applicationManager.initListener);
        assertTrue(InitStatus.isInitialised());
        assertTrue(CallState.initCompleted);
    }

    private static InitListener listener(String name, List<String> heard) {
        return new InitListener() {
            @Override
            public void onInitSuccess() {
                heard.add(name);
            }

            @Override
            public void onInitError(int code, String message) {
                // An error is recorded as the name plus the code, so it shows in heard as distinct
                // from a plain success entry.
                heard.add(name + " " + code);
            }
        };
    }

    @Test
    public void faqFetchBeforeInitAnswersTheCall500() {
        InitStatus.set(false);
        List<Object> replies = new ArrayList<>();

        // With InitStatus false, the FAQ task answers error 500 within run() on this thread, with
        // no server needed, so null is passed as the first argument.
        new TaskRunner(null, reply(replies), 23, 0).run();

        assertEquals(List.of("500 Mobilisten not initialized"), replies);
    }

    @Test
    public void faqFetchAnswersTheServersArticles() throws Exception {
        NetworkTestSupport.startServer();
        NetworkTestSupport.registerDevice();
        ChatPreferences.getPreferences().edit().putString("screenname", NetworkTestSupport.SCREEN)
                .putString("android_channel", "{}").commit();
        InitStatus.set(true);
        List<Object> replies = new ArrayList<>();

        // With a server and a registered device, the answer arrives later. The test polls for up
        // to 10 s, idling the main looper in case the answer is posted there.
        new TaskRunner(new n_2(), reply(replies), 23, 0).run();
        long deadline = System.currentTimeMillis() + 10000;
        while (replies.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // The answer is a list of maps. The server holds three articles, and article 102 is
        // checked field by field, with its ids held as strings.
        List<Map<String, Object>> articles = (List<Map<String, Object>>) replies.get(0);
        assertEquals(3, articles.size());
        Map<String, Object> delivery = articles.stream().filter(a -> "102".equals(a.get("id"))).findFirst().get();
        assertEquals("Delivery times", delivery.get("name"));
        assertEquals("11", delivery.get("categoryID"));
        assertEquals("2", delivery.get("departmentID"));
    }

    @Test
    public void thePluginsArticleCategoriesAreTheDepartmentsWithTheirArticleCounts() throws Exception {
        // The reply text must list the departments Sales with two articles and Support with one.
        MainActivity main = NetworkTestSupport.initThroughPlugin();

        String reply = NetworkTestSupport.call(main, n_2.CHANNEL, "getArticleCategories", null, 10000);

        assertTrue(reply, reply.startsWith("success [") && reply.contains("name=Sales") && reply.contains("articles_count=2")
                && reply.contains("name=Support") && reply.contains("articles_count=1"));
        NetworkTestSupport.tearDown();
    }

    /**
     * On success the value is added, on error "code message" is added, and on notImplemented the
     * text "not implemented" is added.
     */
    private static MethodChannel.Result reply(List<Object> replies) {
        return new MethodChannel.Result() {
            @Override
            public void success(Object value) {
                replies.add(value);
            }

            @Override
            public void error(String code, String message, Object details) {
                replies.add(code + " " + message);
            }

            @Override
            public void notImplemented() {
                replies.add("not implemented");
            }
        };
    }
}
