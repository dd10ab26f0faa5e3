package app.runner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.zoho.livechat.android.listeners.InitListener;
import com.zoho.livechat.android.provider.MobilistenInitProvider;

import actions.TrackingAction;
import lifecycle.ApplicationManager;
import mobilisten.InitState;
import network.NetworkTestSupport;
import prefs.ChatPreferences;
import tracking.TrackingEvents;
import wmsconnector.WmsConnector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** SDK start-up's device registration (TaskRunnable case 24) against the chat server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRegistrationTest {
    private final List<String> answers = new ArrayList<>();
    private final InitListener listener = new InitListener() {
        @Override
        public void onInitSuccess() {
            answers.add("success");
        }

        @Override
        public void onInitError(int code, String message) {
            answers.add(code + " " + message);
        }
    };

    @Before
    public void setUp() throws Exception {
        NetworkTestSupport.startServer();
        ChatPreferences.getPreferences().edit().putString("screenname", NetworkTestSupport.SCREEN).commit();
        MobilistenInitProvider.applicationManager = new ApplicationManager(RuntimeEnvironment.getApplication());
        MobilistenInitProvider.applicationManager.initListener = listener;
        TrackingEvents.drain();
    }

    @After
    public void tearDown() {
        WmsConnector.reset();
        MobilistenInitProvider.applicationManager = null;
    }

    @Test
    public void registrationStoresTheServerIdsAnswersTheListenerAndConnects() {
        new TaskRunnable(new Object(), "Test phone", listener, 24).run();

        SharedPreferences preferences = ChatPreferences.getPreferences();
        String visitor = preferences.getString("annonid", null);
        assertTrue(visitor.startsWith("v"));
        assertEquals("pns-" + visitor, preferences.getString("pnskey", null));
        assertEquals("zldp-" + visitor, preferences.getString("zldp", null));
        assertTrue(preferences.contains("insid"));
        assertTrue(preferences.getString("wms_server_url", "").endsWith("/wms?visitor=" + visitor));
        assertEquals(List.of("success"), answers);
        assertEquals(TrackingAction.LandedOnApp, TrackingEvents.drain().get(0)[0]);
        assertTrue(WmsConnector.isConnected());
    }

    @Test
    public void refusedRegistrationAnswers601AndReleasesTheWaitingStart() throws Exception {
        Object lock = new Object();
        // The start waits on the lock; the test goes on once it is waiting (its wait frees the lock).
        Thread waiting = new Thread(() -> {
            synchronized (lock) {
                lock.notifyAll();
                try {
                    lock.wait(10000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        });
        synchronized (lock) {
            waiting.start();
            lock.wait(10000);
        }
        // Without a device name the server refuses the registration (400).
        new TaskRunnable(lock, null, listener, 24).run();
        waiting.join(2000);

        assertFalse(waiting.isAlive());
        assertEquals(List.of("601 operation failed", "601 operation failed"), answers);
        assertTrue(InitState.isNotInitialized());
        assertFalse(ChatPreferences.getPreferences().contains("annonid"));
    }
}
