/*
 * Starts the SDK through the plugin's init call on MainActivity, as the Dart side does, and checks
 * both the text reply and what the start leaves behind. Stored preferences, the chosen region and
 * the push token the server received are all checked. Each test starts the test server, clears
 * static start-up state, builds a fresh activity and resets the real-time connector afterwards.
 * Failures come back as text too: error 600 when there is no network and error 601 when the server
 * cannot be reached.
 */
package livechat.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.appsbunches.alreefstore.MainActivity;
import com.belvovia.plugin.n_2;
import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.livechat.android.utils.LiveChatUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import audio.playback.CallState;
import chatserver.ChatServer;
import network.HttpClient;
import network.NetworkTestSupport;
import prefs.ChatPreferences;
import region.DataCenterConfig;
import region.Region;
import wmsconnector.WmsConnector;

/** The SDK's start as the Dart side asks for it: the plugin's "init" call, against the chat server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class InitThroughPluginTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        NetworkTestSupport.startServer();
        // Static fields outlive a single test in the same JVM, so the start-up state is cleared
        // before every start.
        MobilistenInitProvider.applicationManager = null;
        CallState.initCompleted = false;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void initRegistersTheDeviceAndAnswersInitSuccess() throws Exception {
        // With this key, the region ends up as EU, which is checked below.
        assertEquals("success InitSuccess", init("alreef_eu"));
        SharedPreferences preferences = ChatPreferences.getPreferences();
        assertEquals("alreef", preferences.getString("screenname", null));
        assertNotNull(preferences.getString("annonid", null));
        assertNotNull(preferences.getString("wms_server_url", null));
        assertEquals(Region.EU, DataCenterConfig.getRegion());
        assertTrue("the app's channel settings are stored", LiveChatUtil.isEnabled());
        assertTrue("registration ends by opening the real-time channel", NetworkTestSupport.awaitRegistrationEnd());
    }

    @Test
    public void aPushTokenReachesTheServerWithTheDevicesRegistrationAndWhenRegisteredLater() throws Exception {
        // Lets the test read back which push token the server holds for a visitor.
        ChatServer server = ChatServer.start();
        SharedPreferences preferences = ChatPreferences.getPreferences();
        // The token is registered before init, so it has to be kept in preferences and sent along
        // with the device registration.
        registerPush("fcm-token-1");
        // registerPush answers nothing, so the test polls for the stored fcmid instead of waiting
        // on a reply.
        NetworkTestSupport.waitFor(() -> preferences.contains("fcmid"));
        assertEquals("success InitSuccess", init("alreef"));
        String visitorId = preferences.getString("annonid", null);
        assertEquals("fcm-token-1", server.pushToken(visitorId));
        assertTrue(preferences.getBoolean("pushstatus", false));

        // A token registered after the device is known must reach the server on its own.
        registerPush("fcm-token-2");
        NetworkTestSupport.waitFor(() -> "fcm-token-2".equals(server.pushToken(visitorId)));
        // Waiting for registration to end keeps background work from running into the next test.
        NetworkTestSupport.awaitRegistrationEnd();
    }

    @Test
    public void initWithoutNetworkAnswers600() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, init answers 600 as checked below.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertEquals("error 600 No network connection", init("alreef"));
    }

    @Test
    public void failedRegistrationAnswers601() throws Exception {
        int closedPort;
        // Binding port 0 picks a free port, and closing the socket leaves nothing listening there,
        // so requests to it fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The server address is saved here and restored in finally, so later tests talk to the
        // test server again.
        String server = System.getProperty(HttpClient.SERVER_PROPERTY);
        System.setProperty(HttpClient.SERVER_PROPERTY, "http://localhost:" + closedPort);
        try {
            assertEquals("error 601 operation failed", init("alreef"));
        } finally {
            System.setProperty(HttpClient.SERVER_PROPERTY, server);
        }
    }

    @After
    public void tearDown() {
        WmsConnector.reset();
    }

    /** The push channel's registerPush (it answers nothing), for a test device. */
    private void registerPush(String token) throws Exception {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("token", token);
        // The device is registered as a test device.
        arguments.put("isTestDevice", true);
        NetworkTestSupport.call(activity, n_2.PUSH_CHANNEL, "registerPush", arguments, 100);
    }

    /** The plugin's init call with the keys; its reply, waited for up to 10 s. */
    private String init(String appKey) throws Exception {
        // The access key is the same in every test; only the app key varies.
        Map<String, Object> keys = new HashMap<>();
        keys.put("appKey", appKey);
        keys.put("accessKey", "access-key");
        return NetworkTestSupport.call(activity, n_2.CHANNEL, "init", keys, 10000);
    }
}
