package audio.playback;

import android.content.SharedPreferences;

import com.zoho.livechat.android.utils.LiveChatUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import api.Dispatchers;
import config.DeviceConfig;
import mobilisten.InitState;
import network.HttpClient;

/**
 * SDK helpers that R8 kept together under one name.
 */
public final class AudioCapabilities {
    private AudioCapabilities() {
    }

    /**
     * Registers the app's push token (kept by registerPush, with whether this is a test device) for
     * this device with the chat server; push counts as enabled ("pushstatus") once the server takes it.
     */
    public static void enablePush() {
        SharedPreferences preferences = DeviceConfig.preferences();
        Map<String, Object> params = new HashMap<>();
        params.put("token", preferences.getString("fcmid", null));
        params.put("test_device", preferences.getBoolean("istestdevice", false));
        params.put("installation_id", preferences.getString("insid", null));
        params.put("pns_key", preferences.getString("pnskey", null));
        params.put("os", "android");
        HttpURLConnection connection = null;
        try {
            connection = HttpClient.openConnection(
                    Dispatchers.buildUrl("visitor/v2/%1$s/push", LiveChatUtil.getScreenName()), true, false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            utils.StringUtils.writeParams(connection.getOutputStream(), params);
            if (connection.getResponseCode() == 200) {
                preferences.edit().putBoolean("pushstatus", true).apply();
            }
        } catch (IOException e) {
            LiveChatUtil.log(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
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

    /**
     * A short message over the screen's view (the SDK's snackbar, {@link SnackbarShowerKt#showSnackbar},
     * on the main thread), or a toast where there is no view.
     */
    public static void showMessage(android.content.Context context, android.view.View anchorView, int messageResId) {
        if (anchorView != null) {
            kotlinx.coroutines.BuildersKt.launch(dispatch.Dispatchers2.mainScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> SnackbarShowerKt.showSnackbar(scope, anchorView,
                            messageResId, com.google.android.material.snackbar.Snackbar.LENGTH_SHORT, null, null, continuation));
        } else if (context != null) {
            android.widget.Toast.makeText(context, messageResId, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    public static void notify(int duration, String text) {
        toast.ToastHelper.show(duration, text);
    }

    public static void showError(int messageResId, int duration) {
        toast.ToastHelper.show(messageResId, duration);
    }

    public static void showToast(int messageResId, int duration) {
        toast.ToastHelper.show(messageResId, duration);
    }

    /** Whether the device can record a voice note (it has a microphone). */
    public static boolean isRecordingSupported() {
        android.content.Context context = appcontext.AppContextHolder.getAppContext();
        return context != null && context.getPackageManager().hasSystemFeature(android.content.pm.PackageManager.FEATURE_MICROPHONE);
    }
}
