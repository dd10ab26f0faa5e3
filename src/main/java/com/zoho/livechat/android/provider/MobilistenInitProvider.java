package com.zoho.livechat.android.provider;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import android.content.SharedPreferences;
import android.os.Build;

import com.zoho.livechat.android.listeners.InitListener;
import com.zoho.livechat.android.utils.LiveChatUtil;

import app.lifecycle.ActivityLifecycleTracker;
import app.runner.TaskRunnable;
import appcontext.AppContextHolder;
import credentials.SdkKeys;
import prefs.ChatPreferences;
import lifecycle.ApplicationManager;

/**
 * The SDK's start-up provider: Android creates it before the application's first screen, and it
 * hands the application to {@link AppContextHolder}, which the SDK's code reads through {@link #W}
 * (also {@link #Companion}) and the static look-ups below. It serves no data.
 */
public final class MobilistenInitProvider extends ContentProvider {
    public static final AppContextHolder W = new AppContextHolder();
    public static final AppContextHolder Companion = W;
    public static final AppContextHolder appContextHolder = W;
    /** The SDK's application manager, set when the SDK is initialised. */
    public static ApplicationManager applicationManager;
    /** The provider's own entry in the manifest, as Android attached it. */
    public static android.content.pm.ProviderInfo providerInfo;

    @Override
    public void attachInfo(Context context, android.content.pm.ProviderInfo info) {
        providerInfo = info;
        super.attachInfo(context, info);
    }

    @Override
    public boolean onCreate() {
        Context context = getContext();
        if (context != null) {
            Application application = (Application) context.getApplicationContext();
            AppContextHolder.init(application);
            application.registerActivityLifecycleCallbacks(ActivityLifecycleTracker.instance);
        }
        return true;
    }

    public static Application application() {
        return AppContextHolder.getApplication();
    }

    /** The application context, or null before the provider has started. */
    public static Context L() {
        return AppContextHolder.getAppContext();
    }

    public static Context getAppContext() {
        return AppContextHolder.getAppContext();
    }

    public static Context applicationContext() {
        return AppContextHolder.getAppContext();
    }

    /**
     * Starts the SDK for the app: keeps its keys, takes the app key (without its data-centre
     * suffix) as the portal's screen name, and registers the device with the chat server on the
     * SDK's executor, whose end answers the manager's init listener. A re-initialisation that needs
     * a new visitor session drops the stored visitor, so the registration makes a new one.
     */
    public static void initialiseSdk(String appKey, String accessKey, Application application,
                                     boolean sessionEnabled, boolean reInitRequired) {
        SdkKeys.save(appKey, accessKey);
        SharedPreferences.Editor editor = ChatPreferences.getPreferences().edit().putString("screenname", appKey);
        if (reInitRequired) {
            editor.remove("annonid");
        }
        editor.commit();
        InitListener listener = applicationManager != null ? applicationManager.initListener : null;
        // Operators' messages that arrive while the app is in the background show as notifications.
        conversation.ConversationController.listen();
        // The SDK's settings, connectivity and page changes reach the visitor tracking through it.
        core.Utils.trackingHandler = new app.tracking.TrackingEventHandler();
        LiveChatUtil.submitTaskToExecutorServiceSafely(new TaskRunnable(null, Build.MODEL, listener, 24));
        // The provider's entry goes to the debug log once the manager holds the application.
        if (providerInfo != null) {
            android.content.pm.ProviderInfo info = providerInfo;
            kotlinx.coroutines.BuildersKt.launch(coroutines.ChatCoroutineScope.getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new livechat.startup.ProviderInitLambda(info).invoke(continuation));
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
