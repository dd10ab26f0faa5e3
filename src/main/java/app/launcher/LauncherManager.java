package app.launcher;

import android.app.Activity;

import com.zoho.livechat.android.utils.LiveChatUtil;

/**
 * The launcher button's state: whether the app turned the launcher on, the visibility mode it
 * chose, how long a press must last, and whether the button is shown now. The button's views come
 * with the launcher screen; until then an update only records whether it would show.
 */
public final class LauncherManager {
    /** Visibility modes, as the plugin maps them from the Dart side. */
    public static final int MODE_ALWAYS = 1;
    public static final int MODE_NEVER = 2;
    public static final int MODE_WHEN_ACTIVE_CHAT = 3;

    /** Set once the app asks for a launcher (its own or the SDK's). */
    public static volatile boolean launcherEnabled;

    /** The SDK launcher's visibility mode; never shown until the app picks one. */
    public static volatile int visibilityMode = MODE_NEVER;

    /** The shortest press, in milliseconds, that counts as one on the launcher; 0 for none. */
    public static volatile long minimumPressDuration;

    /** Whether the launcher is shown now. */
    public static volatile boolean launcherShown;

    /** The launcher of the current activity; null until the launcher's views are in the build. */
    public static volatile Object currentLauncher;

    /** Whether the drag-to-dismiss views are set up. */
    public static volatile boolean dismissViewsCreated;

    private LauncherManager() {
    }

    /** Shows or hides the launcher as its mode and the open chats now call for. */
    public static void updateLauncher(boolean force) {
        boolean show = shouldShowLauncher();
        if (force || show != launcherShown) {
            launcherShown = show;
        }
    }

    /** Works out the launcher's visibility again, as after initialisation. */
    public static void refreshLauncher() {
        updateLauncher(true);
    }

    static boolean shouldShowLauncher() {
        switch (visibilityMode) {
            case MODE_ALWAYS:
                return true;
            case MODE_WHEN_ACTIVE_CHAT:
                return !LiveChatUtil.getAllOpenChatIds().isEmpty();
            default:
                return false;
        }
    }

    /** Whether the soft keyboard is open over the front activity. */
    public static volatile boolean keyboardVisible;

    /** The keyboard's state changed on the activity: the launcher's visibility is worked out again. */
    public static void onKeyboardShown(Activity activity) {
        updateLauncher(false);
    }

    /** Sets up the drag-to-dismiss views beside the launcher. */
    public static void createDismissViews(Object launcher) {
        dismissViewsCreated = true;
    }

    /** Takes the drag-to-dismiss views away, for one activity or (null) all. */
    public static void removeLauncherViewsFor(Object activity) {
        dismissViewsCreated = false;
    }
}
