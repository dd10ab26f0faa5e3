package network;

import android.content.SharedPreferences;

import api.Dispatchers;
import appcontext.AppContextHolder;
import chatserver.ChatServer;
import com.bumptech.glide.c_2;
import prefs.ChatPreferences;
import streams.StringUtils;

import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.util.Hashtable;
import java.util.Map;

/** Starts the server stand-in and registers this device with it, as SDK start-up does. */
public final class NetworkTestSupport {
    public static final String SCREEN = "alreef";

    private NetworkTestSupport() {
    }

    public static ChatServer startServer() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        ChatPreferences.getPreferences().edit().clear().commit();
        ChatServer server = ChatServer.start();
        server.setOperatorsOnline(true);
        return server;
    }

    /**
     * The SDK started over through the plugin, as the app's Dart side starts it: the server stand-in
     * started, the SDK's start forgotten, the main activity opened and init called with the test
     * portal's keys, its InitSuccess asserted. The main activity.
     */
    public static com.appsbunches.alreefstore.MainActivity initThroughPlugin() throws Exception {
        return initThroughPlugin(false).get();
    }

    /**
     * As {@link #initThroughPlugin()}, with the app's provider (the SDK's activity tracker) started
     * first when withProvider, as Android starts it before the first activity. The main activity's controller.
     */
    public static org.robolectric.android.controller.ActivityController<com.appsbunches.alreefstore.MainActivity> initThroughPlugin(
            boolean withProvider) throws Exception {
        startServer();
        com.zoho.livechat.android.provider.MobilistenInitProvider.applicationManager = null;
        audio.playback.CallState.initCompleted = false;
        if (withProvider) {
            org.robolectric.Robolectric.setupContentProvider(com.zoho.livechat.android.provider.MobilistenInitProvider.class,
                    "com.appsbunches.alreefstore.sdkinitprovider");
        }
        org.robolectric.android.controller.ActivityController<com.appsbunches.alreefstore.MainActivity> main =
                org.robolectric.Robolectric.buildActivity(com.appsbunches.alreefstore.MainActivity.class).setup();
        Map<String, Object> keys = new java.util.HashMap<>();
        keys.put("appKey", "alreef");
        keys.put("accessKey", "access-key");
        org.junit.Assert.assertEquals("success InitSuccess", call(main.get(), com.belvovia.plugin.n_2.CHANNEL, "init", keys, 10000));
        return main;
    }

    /**
     * What a test that inits through the plugin leaves running, ended: a chat start still under way
     * and the device's registration are waited for, and the real-time channel is closed.
     */
    public static void tearDown() throws Exception {
        awaitChatStartEnd();
        awaitRegistrationEnd();
        wmsconnector.WmsConnector.reset();
    }

    /** GET sdkdevice and store annonid and wms_server_url, as device registration does. */
    public static void registerDevice() throws Exception {
        HttpURLConnection connection = HttpClient.openConnection(
                Dispatchers.buildUrl("visitor/v2/%1$s/sdkdevice", SCREEN)
                        .addQueryParameter("name", "Test phone").addQueryParameter("os", "android"), true, false);
        Hashtable data = (Hashtable) ((Hashtable) c_2.N0(StringUtils.readStream(connection.getInputStream()))).get("data");
        SharedPreferences.Editor editor = ChatPreferences.getPreferences().edit();
        editor.putString("annonid", data.get("annonid").toString());
        editor.putString("wms_server_url", data.get("wms_server_url").toString());
        editor.commit();
        // A real-time channel an earlier test left open belongs to another visitor.
        wmsconnector.WmsConnector.reset();
    }

    /**
     * Waits (up to 5 s) for the end of the device registration that an init started: it opens the
     * real-time channel after its 2 s LandedOnApp wait. True when the channel is open.
     */
    public static boolean awaitRegistrationEnd() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (!wmsconnector.WmsConnector.isConnected() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        return wmsconnector.WmsConnector.isConnected();
    }

    /**
     * Lets a chat start still under way end (up to 20 s): it resumes on the main thread, and the
     * open-conversation lock it holds would otherwise outlive the test and stall the next start.
     */
    public static void awaitChatStartEnd() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (sessionholder.ConversationLocks.INSTANCE.getOpenConversationMutex().isLocked() && System.currentTimeMillis() < deadline) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Runs the main thread until condition holds (up to 20 s, for a loaded machine), then asserts it. */
    public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        org.junit.Assert.assertTrue(condition.getAsBoolean());
    }

    /** The next screen [from] starts, waited for (a chat's start may open it after work off the main thread). */
    public static android.content.Intent nextStarted(android.app.Activity from) throws InterruptedException {
        android.content.Intent[] started = {null};
        waitFor(() -> started[0] != null || (started[0] = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * A method call from the Dart side on the main activity's engine; its reply ("success RESULT",
     * "error CODE MESSAGE" or "not implemented"), waited for up to timeoutMillis; null when none.
     */
    public static String call(io.flutter.embedding.android.FlutterActivity main, String channel, String method, Object arguments,
            long timeoutMillis) throws InterruptedException {
        final String[] reply = {null};
        main.getFlutterEngine().getDartExecutor().send(channel, new io.flutter.plugin.common.MethodCall(method, arguments),
                new io.flutter.plugin.common.MethodChannel.Result() {
                    public void success(Object result) { reply[0] = "success " + result; }
                    public void error(String code, String message, Object details) { reply[0] = "error " + code + " " + message; }
                    public void notImplemented() { reply[0] = "not implemented"; }
                });
        long deadline = System.currentTimeMillis() + timeoutMillis;
        while (reply[0] == null && System.currentTimeMillis() < deadline) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return reply[0];
    }

    /** The launcher's tap with no single conversation open, and the home screen it starts. */
    public static com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity openHome(android.app.Activity main) {
        com.zoho.livechat.android.utils.LiveChatUtil.openChat(main, false, true, false, false);
        android.content.Intent home = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.junit.Assert.assertEquals(com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity.class.getName(),
                home.getComponent().getClassName());
        com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity activity = org.robolectric.Robolectric
                .buildActivity(com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity.class, home).setup().get();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    /** A POST of a JSON body through the SDK's connection; the connection, answered. */
    static HttpURLConnection post(String path, Map<String, ?> body, Object... args) throws Exception {
        HttpURLConnection connection = HttpClient.openConnection(Dispatchers.buildUrl(path, args), true, false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json");
        StringUtils.writeParams(connection.getOutputStream(), body);
        connection.getResponseCode();
        return connection;
    }

    static Hashtable data(HttpURLConnection connection) throws Exception {
        return (Hashtable) ((Hashtable) c_2.N0(StringUtils.readStream(connection.getInputStream()))).get("data");
    }
}
