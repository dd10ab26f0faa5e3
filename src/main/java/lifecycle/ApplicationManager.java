package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

import com.zoho.livechat.android.listeners.InitListener;

import app.chat.activity.LiveChatActivity;
import app.launcher.LauncherManager;
import app.launcher.LauncherViewState;
import audio.playback.CallState;
import prefs.ChatPreferences;

/**
 * The SDK's hold on the running app: the application, a main-thread handler, the activity in
 * front, the started activities (by hash code, oldest first) with their last lifecycle state, and
 * the start-up flags. A new manager is built on each initialisation; the state is process-wide.
 */
public final class ApplicationManager {
    public static Application application;
    public static Context context;
    public static Handler handler;

    public static Activity currentActivity;
    public static Activity visibleActivity;
    public static Activity interestingActivity;

    public static final ArrayList<Integer> activityStack = new ArrayList<>();
    public static final HashMap<Integer, String> activityStates = new HashMap<>();
    /** Per notification type, a table keyed by activity class name. */
    public static final Hashtable<Object, Object> hashtableByType = new Hashtable<>();

    /** The keyboard watcher set on the front activity's window when it resumes, removed when it pauses. */
    public static ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public static boolean pendingRefresh;
    public static boolean isReceiverRegistered;
    public static boolean isInitialised;
    public static boolean sessionActive;
    public static boolean refreshInProgress;

    /** The listener of the initialisation under way; cleared once it has been told the result. */
    public InitListener initListener;

    public ApplicationManager(Application app) {
        application = app;
        context = app.getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return context;
    }

    public static Handler getHandler() {
        return handler;
    }

    /**
     * The app has come to the foreground.
     */
    public void notifyForeground(Activity activity) {
        ChatPreferences.isForeground = true;
        if (activity != null) {
            currentActivity = activity;
        }
    }

    public static void onStart(Activity activity) {
        currentActivity = activity;
        Integer hash = activity.hashCode();
        if (!activityStack.contains(hash)) {
            activityStack.add(hash);
        }
        activityStates.put(hash, "Started");
    }

    public static void onResume(Activity activity) {
        currentActivity = activity;
        visibleActivity = activity;
        activityStates.put(activity.hashCode(), "Resumed");
        // Its launcher, where it has one, is the one in front again (another screen's may have been current).
        LauncherViewState launcher = LauncherManager.launchersByActivity.get(activity.hashCode());
        if (launcher != null) {
            LauncherManager.currentLauncher = launcher;
        }
        // The keyboard watcher, which the pause takes off again: while the keyboard covers a
        // quarter of the window or more, the launcher steps aside.
        View root = activity.getWindow().getDecorView().getRootView();
        layoutListener = () -> {
            Rect frame = new Rect();
            root.getWindowVisibleDisplayFrame(frame);
            boolean shown = root.getHeight() - frame.height() > root.getHeight() / 4;
            if (shown != LauncherManager.keyboardVisible) {
                LauncherManager.keyboardVisible = shown;
                LauncherManager.onKeyboardShown(activity);
            }
        };
        root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /** Whether the screen in front is one of the SDK's own (the chat and home screens). */
    public static boolean isChatVisible() {
        return visibleActivity instanceof LiveChatActivity;
    }

    /** The activity left the front: it is no longer the visible one. */
    public static void detachActivity(Activity activity) {
        if (visibleActivity == activity) {
            visibleActivity = null;
        }
    }

    /** The app's screens changed (a pause or the move to the background): the launcher follows. */
    public static void updateState(boolean changed) {
        if (changed) {
            LauncherManager.refreshLauncher();
        }
    }

    /**
     * Tells the listener that the SDK is ready once start-up has finished; until then it stays
     * attached, so the end of start-up (or its failure) answers it.
     */
    public void deliverInitResult(InitListener listener) {
        if (CallState.initCompleted) {
            initListener = null;
            if (listener != null) {
                listener.onInitSuccess();
            }
        } else {
            initListener = listener;
        }
    }

    /** Whether the app is in the background (none of its activities started). */
    public static boolean isSuspended() {
        return !ChatPreferences.isForeground;
    }
}
