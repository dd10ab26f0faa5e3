/*
 * Tests the Flutter method channels that MainActivity registers by sending MethodCalls straight
 * through the activity's Dart executor and recording each answer as text. launch builds a fresh
 * MainActivity from the app's launch intent before every test. send idles the main looper before
 * it returns, so replies posted there are collected. Most tests read the effect back through
 * LiveChatUtil, LauncherManager or PreferenceKey. The network tests go through NetworkTestSupport
 * and tear it down at their end, and the custom-action test swaps the executor's dart hook to
 * capture calls sent toward Dart.
 */
package app.flutter.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.chat.ActionListenerHolder;
import app.chat.VisitorDetails;
import app.launcher.LauncherManager;

import appcontext.AppContextHolder;

import com.appsbunches.alreefstore.MainActivity;
import com.belvovia.plugin.n_2;
import com.zoho.livechat.android.listeners.SalesIQCustomActionListener;
import com.zoho.livechat.android.utils.LiveChatUtil;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import keys.PreferenceKey;

import network.NetworkTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat plugin's channels as MainActivity registers them: the Dart side's settings calls are
 * stored where the SDK reads them back, and the knowledge base's checks answer their errors; an
 * operator's picture the app asks for, the chat opened with the app's question, and the app's
 * answer to a card's custom action.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginDispatcherTest {
    /**
     * Rebuilt by launch before every test.
     */
    private MainActivity activity;

    @Before
    public void launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The app context holder is set before setup(), which takes the activity through its
        // lifecycle up to resume.
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        activity = (MainActivity) Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    @Test
    public void hidingTheOperatorImageReachesTheChatRows() {
        assertTrue(LiveChatUtil.canShowOperatorImageInChat());
        // With visible false, the operator image check goes from true to false.
        send("salesiq_chat", "setChatComponentVisibility", map("component_name", "operator_image", "visible", false));
        assertFalse(LiveChatUtil.canShowOperatorImageInChat());
    }

    @Test
    public void theAppsWaitingTimeReplacesThePortals() {
        // The argument is a bare integer, not a map; it is read back as a long.
        send("salesiq_chat", "setChatWaitingTime", 90);
        assertEquals(90L, LiveChatUtil.getChatWaitingTime());
    }

    @Test
    public void hidingArticlesIsStoredForTheKnowledgeBase() {
        // With type 0, should_show false makes isArticlesEnabled false.
        send("salesiq_knowledgebase", "setVisibility", map("type", 0, "should_show", false));
        assertFalse(LiveChatUtil.isArticlesEnabled());
    }

    @Test
    public void aResourceTypeOtherThanArticlesIsRefused() {
        // Type 3 gets error code 100 as the only reply, with no success.
        assertEquals(Arrays.asList("error 100 Invalid resource type"),
                send("salesiq_knowledgebase", "isEnabled", map("type", 3)));
    }

    @Test
    public void departmentsBeforeInitialisationAnswer500() {
        // With InitStatus set to false, the call is answered with error 500.
        mobilisten.InitStatus.set(false);
        assertEquals(Arrays.asList("error 500 Mobilisten not initialized"),
                send("salesiq_knowledgebase", "getResourceDepartments", null));
    }

    @Test
    public void aPressDurationCountsOnlyWhenPositive() {
        // 300 is stored; the following 0 is ignored, so the duration stays at 300.
        send("salesiq_launcher", "setMinimumPressDuration", 300);
        send("salesiq_launcher", "setMinimumPressDuration", 0);
        assertEquals(300L, LauncherManager.minimumPressDuration);
    }

    @Test
    public void theCustomLaunchersModeIsStoredAndTheLauncherUpdated() {
        // visibility_mode 0 is stored as the string always, and the launcher is enabled too.
        send("salesiq_launcher", "setVisibilityModeToCustomLauncher", map("visibility_mode", 0));
        assertEquals("always", PreferenceKey.CustomLauncherVisibilityMode.getString(null));
        assertTrue(LauncherManager.launcherEnabled);
    }

    @Test
    public void notificationTapsGoToTheAppOnlyForApp() {
        // Matching is case-sensitive: app is stored as app, but App leaves sdk stored.
        send("salesiq_push", "setNotificationActionSource", "app");
        assertEquals("app", PreferenceKey.NotificationClickActionSource.getString(null));
        send("salesiq_push", "setNotificationActionSource", "App");
        assertEquals("sdk", PreferenceKey.NotificationClickActionSource.getString(null));
    }

    @Test
    public void aPlainPushIsShownAndAnUnknownGroupIsNot() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The addInfo JSON names groupid siq_other, and that push posts nothing; a push with only
        // msg posts one notification.
        send("salesiq_push", "processNotification",
                map("msg", "hi", "addInfo", "{\"groupid\": \"siq_other\", \"chid\": \"c1\", \"t\": 1}"));
        assertEquals(0, shadowOf(manager).size());
        send("salesiq_push", "processNotification", map("msg", "Your order is on its way"));
        assertEquals(1, shadowOf(manager).size());
    }

    @Test
    public void anOperatorsPictureThatCantLoadIsTheDefaultPictureOrError607() throws Exception {
        // The same attender op1 is asked twice: with fetchDefaultImage true the reply is a byte
        // array (its text starts with [B), with false it is error 607.
        MainActivity main = NetworkTestSupport.initThroughPlugin();
        // The chat server stand-in serves no operator pictures.
        assertTrue(NetworkTestSupport.call(main, n_2.CHANNEL, "fetchAttenderImage",
                map("attenderId", "op1", "fetchDefaultImage", true), 10000).startsWith("success [B"));
        assertEquals("error 607 image loading failed", NetworkTestSupport.call(main, n_2.CHANNEL, "fetchAttenderImage",
                map("attenderId", "op1", "fetchDefaultImage", false), 10000));
        NetworkTestSupport.tearDown();
    }

    @Test
    public void aQuestionOpensTheChatScreenForANewChatWithIt() throws Exception {
        // The app's provider tracks the activity in front, which the chat screen opens from.
        MainActivity main = NetworkTestSupport.initThroughPlugin(true).get();
        // The reply isn't checked; only the activity the call starts is, taken next from main.
        NetworkTestSupport.call(main, n_2.CHANNEL, "openChatWithQuestion", map("question", "Do you deliver to Sharjah?"), 100);
        Intent chat = NetworkTestSupport.nextStarted(main);
        assertEquals("com.zoho.livechat.android.ui.activities.ChatActivity", chat.getComponent().getClassName());
        // The chat opens as a new chat under the temporary chid temp_chid, with the app's question
        // passed as an extra.
        assertEquals("temp_chid", chat.getStringExtra("chid"));
        assertEquals("Do you deliver to Sharjah?", chat.getStringExtra("question"));
        NetworkTestSupport.tearDown();
    }

    @Test
    public void theAppsAnswerToACardsCustomActionReachesTheCardOnce() {
        List<MethodCall> toDart = new ArrayList<>();
        // Swaps the executor's dart hook so calls sent toward Dart are collected in toDart.
        activity.getFlutterEngine().getDartExecutor().dart = (channel, call) -> toDart.add(call);
        send("salesiq", "registerChatAction", map("actionName", "track_order"));
        assertTrue(ActionListenerHolder.pendingListeners.contains("track_order"));
        int[] successes = {0};
        // Invokes the registered action as a card would; the plugin passes it to Dart as
        // handleCustomAction, with an actionUUID in its arguments.
        ActionListenerHolder.actionListener.handleCustomAction(new VisitorDetails("m1", "track", "Track my order", "track_order"),
                new SalesIQCustomActionListener() {
                    public void onSuccess() { successes[0]++; }
                    public void onSuccess(String message) { }
                    public void onFailure() { }
                    public void onFailure(String message) { }
                });
        // The actionUUID from this map is what ties the completions below to this action.
        Map<String, Object> heard = (Map<String, Object>) toDart.get(0).arguments;
        assertEquals("handleCustomAction", toDart.get(0).method);
        assertEquals("track_order", heard.get("clientActionName"));

        // Both completions carry the same UUID, and onSuccess must run for the first only, so the
        // count stays at 1.
        send("salesiq", "completeChatAction", map("actionUUID", heard.get("actionUUID"), "state", true));
        send("salesiq", "completeChatAction", map("actionUUID", heard.get("actionUUID"), "state", true));

        assertEquals(1, successes[0]);
        // The holder's fields are static, so they are reset by hand to keep them out of later
        // tests.
        ActionListenerHolder.pendingListeners.remove("track_order");
        ActionListenerHolder.actionListener = null;
    }

    private List<String> send(String channel, String method, Object arguments) {
        // Records success with its result, error with its code and message, or not implemented.
        List<String> replies = new ArrayList<>();
        activity.getFlutterEngine().getDartExecutor().send(channel, new MethodCall(method, arguments),
                new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        replies.add("success " + result);
                    }

                    @Override
                    public void error(String code, String message, Object details) {
                        replies.add("error " + code + " " + message);
                    }

                    @Override
                    public void notImplemented() {
                        replies.add("not implemented");
                    }
                });
        // Replies posted to the main looper are collected here before returning.
        shadowOf(Looper.getMainLooper()).idle();
        return replies;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        // Arguments alternate key then value, and each key must be a String or the cast throws.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
