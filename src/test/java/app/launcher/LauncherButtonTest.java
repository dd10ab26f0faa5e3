package app.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.chat.adapter.ConversationType;
import audio.playback.CallState;
import com.appsbunches.alreefstore.MainActivity;
import com.zoho.livechat.android.provider.MobilistenInitProvider;
import network.NetworkTestSupport;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.utils.LiveChatUtil;
import common.LauncherPositions;
import livechat.startup.ConversationStore;
import mobilisten.InitStatus;
import wmsconnector.WmsConnector;

/**
 * The launcher button over the app's screen (1080 x 1920 px), as the Dart side drives it through
 * the launcher channel after the SDK's start: shown by its mode, dragged after the minimum press
 * and snapped to a side (its place kept), dropped into the dismiss area, and its badge and the
 * attending operator's image from the stored conversations; a tap opens the open conversation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LauncherButtonTest {
    private org.robolectric.android.controller.ActivityController<MainActivity> screen;
    private MainActivity activity;
    private long downTime;

    @Before
    public void setUp() throws Exception {
        NetworkTestSupport.startServer();
        MobilistenInitProvider.applicationManager = null;
        CallState.current.active = false;
        // The launchers of the earlier tests' activities.
        LauncherManager.launchersByActivity.clear();
        LauncherManager.currentLauncher = null;
        // Android starts the app's providers before its first activity (Robolectric on demand).
        Robolectric.setupContentProvider(MobilistenInitProvider.class, "com.appsbunches.alreefstore.sdkinitprovider");
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        activity = screen.get();
        Map<String, Object> keys = new HashMap<>();
        keys.put("appKey", "alreef_eu");
        keys.put("accessKey", "access-key");
        assertEquals("success InitSuccess", call("salesiq", "init", keys));
    }

    /** The SDK's process-wide state goes back to before its start, for the tests that follow. */
    @After
    public void tearDown() throws Exception {
        NetworkTestSupport.awaitChatStartEnd();
        NetworkTestSupport.awaitRegistrationEnd();
        // The activity started here is never stopped: the app would stay in the foreground.
        prefs.ChatPreferences.isForeground = false;
        LauncherManager.removeLauncher(activity, "test");
        LauncherManager.launcherEnabled = false;
        LauncherManager.visibilityMode = LauncherManager.MODE_NEVER;
        CallState.initCompleted = false;
        InitStatus.set(false);
        WmsConnector.reset();
    }

    /** A method call from the Dart side; its reply (null when it has none), waited for up to 10 s. */
    private String call(String channel, String method, Object arguments) throws Exception {
        String reply = NetworkTestSupport.call(activity, channel, method, arguments, method.equals("init") ? 10000 : 300);
        idle(500);
        return reply;
    }

    /** The Dart side's show call: visibility_mode 0 always, 1 never, 2 while a chat is open. */
    private void show(int dartMode) throws Exception {
        call("salesiq_launcher", "show", Collections.singletonMap("visibility_mode", dartMode));
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void touch(View view, int action, float x, float y) {
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = SystemClock.uptimeMillis();
        }
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void showsOverTheActivityInItsModeOnly() throws Exception {
        show(1);
        assertNull(LauncherManager.getCurrentLauncher());

        show(0);
        View button = LauncherManager.getCurrentLauncher().launcherView;
        assertTrue(button.isAttachedToWindow() && button.isShown());

        show(1);
        assertFalse(button.isAttachedToWindow());
        assertNull(LauncherManager.getCurrentLauncher());

        // The app's own launcher is told whether to show, in the mode it set for it.
        final Object[] told = {null};
        LiveChatUtil.salesIQEventListener = (event, first, second) -> {
            if (event.equals("CUSTOM_LAUNCHER_VISIBILITY")) {
                told[0] = first;
            }
        };
        call("salesiq_launcher", "setVisibilityModeToCustomLauncher", Collections.singletonMap("visibility_mode", 0));
        LiveChatUtil.salesIQEventListener = null;
        assertEquals(Boolean.TRUE, told[0]);
    }

    @Test
    public void stepsAsideWhileTheKeyboardIsUp() throws Exception {
        show(0);
        View root = activity.getWindow().getDecorView().getRootView();
        int height = root.getHeight();
        // The keyboard covers the lower half: the window's visible frame is half its root's height.
        root.layout(0, 0, root.getWidth(), height * 2);
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        idle(300);
        assertNull(LauncherManager.getCurrentLauncher());

        root.layout(0, 0, root.getWidth(), height);
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        idle(300);
        assertTrue(LauncherManager.getCurrentLauncher().launcherView.isShown());
    }

    @Test
    public void followsTheFingerAfterTheMinimumPressThenSnapsAndKeepsItsPlace() throws Exception {
        call("salesiq_launcher", "setMinimumPressDuration", 300);
        show(0);
        LauncherViewState launcher = LauncherManager.getCurrentLauncher();
        View root = launcher.fabHost.fab.getBaseFab();
        assertEquals(0, launcher.launcherParams.x);

        touch(root, MotionEvent.ACTION_DOWN, 1000, 1700);
        touch(root, MotionEvent.ACTION_MOVE, 900, 1600);
        assertEquals("no drag before the minimum press", 0, launcher.launcherParams.x);
        idle(400);
        touch(root, MotionEvent.ACTION_MOVE, 300, 1000);
        assertEquals(700, launcher.launcherParams.x);
        int y = launcher.launcherParams.y;
        int startEdge = 1080 - launcher.fabHost.fab.getMeasuredWidth();
        touch(root, MotionEvent.ACTION_UP, 300, 1000);
        idle(500);

        assertEquals("snapped to the nearer (left) side", startEdge, launcher.launcherParams.x);
        assertEquals(y, launcher.launcherParams.y);
        assertFalse(LauncherPositions.isAtEnd());

        LauncherManager.removeLauncher(activity, "test");
        show(0);
        assertEquals(startEdge, LauncherManager.getCurrentLauncher().launcherParams.x);
        assertEquals(y, LauncherManager.getCurrentLauncher().launcherParams.y);
    }

    @Test
    public void droppedIntoTheDismissAreaItHides() throws Exception {
        show(0);
        call("salesiq_launcher", "enableDragToDismiss", true);
        LauncherViewState launcher = LauncherManager.getCurrentLauncher();
        View root = launcher.fabHost.fab.getBaseFab();
        assertNotNull(launcher.dismissView);
        assertEquals(View.GONE, launcher.dismissView.getVisibility());

        touch(root, MotionEvent.ACTION_DOWN, 1000, 1800);
        idle(300);
        touch(root, MotionEvent.ACTION_MOVE, 700, 1700);
        idle(300);
        assertEquals("the dismiss area shows while dragging", View.VISIBLE, launcher.dismissView.getVisibility());
        touch(root, MotionEvent.ACTION_MOVE, 540 + launcher.fabHost.fab.getMeasuredWidth() / 2, 1900);
        idle(300);
        touch(root, MotionEvent.ACTION_UP, 540 + launcher.fabHost.fab.getMeasuredWidth() / 2, 1900);
        idle(1000);

        assertFalse(root.isAttachedToWindow());
        assertNull(LauncherManager.getCurrentLauncher());
    }

    @Test
    public void badgeCountsTheUnreadMessagesAndTheButtonShowsTheOperator() throws Exception {
        prefs.ChatPreferences.getPreferences().edit()
                .putString("android_channel", "{\"chat\":{\"show_operator_image\":true}}").commit();
        SalesIQChat chat = new SalesIQChat("c1", "conv1", 1L, 2, ConversationType.Chat);
        chat.setUnreadCount(3);
        chat.setAttenderid("op1");
        ConversationStore.syncConversation(chat);
        show(2);

        android.widget.TextView badge = LauncherManager.getCurrentLauncher().launcherView
                .findViewById(com.appsbunches.alreefstore.R.id.siq_launcher_badge);
        // The count is read off the main thread.
        for (int i = 0; i < 50 && !badge.isShown(); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle(100);
        }
        assertTrue(badge.isShown());
        assertEquals("3", badge.getText().toString());
        // The attending operator's image (its placeholder until the picture loads) on the button.
        assertNotNull(LauncherManager.getCurrentLauncher().fabHost.fab.getBaseFab().getForeground());
    }

    @Test
    public void aTapOpensTheOpenConversation() throws Exception {
        ConversationStore.syncConversation(new SalesIQChat("c2", "conv2", 1L, 2, ConversationType.Chat));
        show(0);
        View button = LauncherManager.getCurrentLauncher().fabHost.fab.getBaseFab();

        touch(button, MotionEvent.ACTION_DOWN, 1000, 1800);
        touch(button, MotionEvent.ACTION_UP, 1000, 1800);
        idle(100);

        android.content.Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("c2", opened.getStringExtra("chid"));
        assertEquals(0, LauncherManager.getCurrentLauncher().launcherParams.x);
    }

    @Test
    public void backFromAScreenThatHadALauncherOfItsOwnATapStillOpens() throws Exception {
        ConversationStore.syncConversation(new SalesIQChat("c3", "conv3", 1L, 2, ConversationType.Chat));
        show(0);
        View button = LauncherManager.getCurrentLauncher().fabHost.fab.getBaseFab();
        // Another screen comes to the front and a refresh while it is there gives it a launcher too.
        screen.pause().stop();
        org.robolectric.android.controller.ActivityController<android.app.Activity> other =
                Robolectric.buildActivity(android.app.Activity.class).setup();
        LauncherManager.updateLauncher(true);
        idle(300);
        assertTrue(LauncherManager.getCurrentLauncher() != null && LauncherManager.getCurrentLauncher().fabHost.fab.getBaseFab() != button);
        // Back: the app's screen is in front again and the other one closes with its launcher.
        other.pause();
        screen.restart().start().resume();
        other.stop().destroy();
        idle(300);

        touch(button, MotionEvent.ACTION_DOWN, 1000, 1800);
        touch(button, MotionEvent.ACTION_UP, 1000, 1800);
        idle(100);

        android.content.Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("c3", opened.getStringExtra("chid"));
    }

    @Test
    public void aClickOnTheButtonOpensTheHomeScreenOrWithoutItTheChat() throws Exception {
        show(0);
        View button = LauncherManager.getCurrentLauncher().fabHost.fab.getBaseFab();
        // A click (not a touch: from accessibility) goes through the button's click listener.
        button.performClick();
        idle(100);
        android.content.Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity", opened.getComponent().getClassName());

        // Without conversations and articles there is no home screen: the chat opens, the button hides.
        prefs.ChatPreferences.getPreferences().edit().putString("android_channel", "{\"components\":[]}")
                .putBoolean("enablearticles", false).commit();
        button.performClick();
        for (int i = 0; i < 50 && opened != null && !ChatActivity.class.getName().equals(opened.getComponent().getClassName()); i++) {
            Thread.sleep(50);
            idle(50);
            android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            opened = next != null ? next : opened;
        }
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("temp_chid", opened.getStringExtra("chid"));
        assertEquals(View.GONE, LauncherManager.getCurrentLauncher().fabHost.rootLayout.getVisibility());
    }
}
