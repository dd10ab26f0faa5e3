package app.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.chat.adapter.ConversationType;
import appcontext.AppContextHolder;
import audio.playback.CallState;
import com.zoho.livechat.android.models.SalesIQChat;
import common.LauncherPositions;
import dispatch.Dispatchers2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import lifecycle.ApplicationManager;
import livechat.startup.ConversationStore;

/**
 * The launcher button over the app's screen (1080 x 1920 px): shown by its mode once the SDK is
 * ready, dragged and snapped to a side (its place kept), dropped into the dismiss area, and its
 * badge from the stored conversations.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LauncherButtonTest {
    private Activity activity;
    private long downTime;

    @Before
    public void setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ApplicationManager.currentActivity = activity;
        CallState.initCompleted = true;
        CallState.current.active = false;
        LauncherManager.launcherEnabled = true;
        // The launchers of the earlier tests' activities.
        LauncherManager.launchersByActivity.clear();
        LauncherManager.currentLauncher = null;
    }

    private void show(int mode) {
        LauncherManager.visibilityMode = mode;
        LauncherManager.updateLauncher(false);
        idle(500);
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
    public void showsOverTheActivityInItsModeOnly() {
        show(LauncherManager.MODE_NEVER);
        assertNull(LauncherManager.getCurrentLauncher());

        show(LauncherManager.MODE_ALWAYS);
        View button = LauncherManager.getCurrentLauncher().launcherView;
        assertTrue(button.isAttachedToWindow() && button.isShown());

        show(LauncherManager.MODE_NEVER);
        assertFalse(button.isAttachedToWindow());
        assertNull(LauncherManager.getCurrentLauncher());
    }

    @Test
    public void followsTheFingerAfterTheMinimumPressThenSnapsAndKeepsItsPlace() {
        LauncherManager.minimumPressDuration = 300L;
        show(LauncherManager.MODE_ALWAYS);
        LauncherViewState launcher = LauncherManager.getCurrentLauncher();
        View root = launcher.launcherView;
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
        show(LauncherManager.MODE_ALWAYS);
        assertEquals(startEdge, LauncherManager.getCurrentLauncher().launcherParams.x);
        assertEquals(y, LauncherManager.getCurrentLauncher().launcherParams.y);
    }

    @Test
    public void droppedIntoTheDismissAreaItHides() {
        show(LauncherManager.MODE_ALWAYS);
        BuildersKt.launch(Dispatchers2.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> DragDismissCoroutineKt.dragDismissCoroutine((CoroutineScope) scope, true,
                        (Continuation) continuation));
        idle(500);
        LauncherViewState launcher = LauncherManager.getCurrentLauncher();
        View root = launcher.launcherView;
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
    public void badgeCountsTheUnreadMessages() {
        SalesIQChat chat = new SalesIQChat("c1", "conv1", 1L, 2, ConversationType.Chat);
        chat.setUnreadCount(3);
        ConversationStore.syncConversation(chat);
        show(LauncherManager.MODE_WHEN_ACTIVE_CHAT);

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
    }
}
