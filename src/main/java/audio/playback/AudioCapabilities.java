package audio.playback;

import config.DeviceConfig;
import mobilisten.InitState;

/**
 * SDK helpers that R8 kept together under one name.
 */
public final class AudioCapabilities {
    private AudioCapabilities() {
    }

    /** Marks push enabled for this device's registration (the server allowed push for it). */
    public static void enablePush() {
        DeviceConfig.preferences().edit().putBoolean("pushstatus", true).apply();
    }

    /** Whether the SDK has not finished initialising (the public calls answer 500 then). */
    public static boolean isUninitialized() {
        return InitState.isNotInitialized();
    }

    // What the SDK's chat notification (app.jobs.TaskRunnable case 3) reads.

    /** The app's own package, whose launch screen the notification's back stack holds. */
    public static String getPlaybackPackage() {
        return appcontext.AppContextHolder.applicationContext().getPackageName();
    }

    /** Whether the app's layout runs right to left. */
    public static boolean isRtl() {
        return android.text.TextUtils.getLayoutDirectionFromLocale(java.util.Locale.getDefault()) == android.view.View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isLayoutRtl() {
        return isRtl();
    }

    // Messages on screen (toasts).

    public static void showMessage(int messageResId, int duration) {
        toast.ToastHelper.show(messageResId, duration);
    }

    public static void showMessage(int duration, String text) {
        toast.ToastHelper.show(duration, text);
    }

    public static void showToast(int messageResId, int duration) {
        toast.ToastHelper.show(messageResId, duration);
    }

    public static void showError(int messageResId, int duration) {
        toast.ToastHelper.show(messageResId, duration);
    }
}
