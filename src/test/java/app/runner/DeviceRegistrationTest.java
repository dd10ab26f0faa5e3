package app.runner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zoho.livechat.android.listeners.InitListener;
import com.zoho.livechat.android.provider.MobilistenInitProvider;

import lifecycle.ApplicationManager;
import mobilisten.InitState;
import network.NetworkTestSupport;
import prefs.ChatPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Device registration (TaskRunnable case 24) that the chat server stand-in refuses; success and an
 * unreachable server are covered by InitThroughPluginTest.
 */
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
