/*
 * Robolectric tests check how the SDK handles a device registration that the local chat server
 * refuses. setUp starts the server, stores the test screen name and installs a fresh
 * ApplicationManager. Its init listener records every answer in answers, so each test reads the
 * listener's calls in order. The first test runs registration directly on a TaskRunnable and
 * checks that a thread waiting on the same lock is released. The second test goes through the
 * plugin, re-initialises with a key the server has no app for, and checks that the SDK is reset
 * and the launcher is hidden.
 */
package app.runner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.appsbunches.alreefstore.MainActivity;
import com.belvovia.plugin.n_2;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.listeners.InitListener;
import com.zoho.livechat.android.provider.MobilistenInitProvider;

import app.launcher.LauncherManager;
import audio.playback.CallState;
import chatserver.ChatServer;
import com.zoho.livechat.android.utils.LiveChatUtil;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Device registration (TaskRunnable case 24) that the chat server stand-in refuses (a refusal with a
 * code resets the SDK's state, DispatchFunction 6); success and an unreachable server are covered by
 * InitThroughPluginTest.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceRegistrationTest {
    /**
     * Each onInitSuccess adds "success" and each onInitError adds "code message", so one list
     * shows both the order and the content of the answers.
     */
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
        // The test holds the lock while starting the thread, so the thread's notifyAll cannot
        // happen before the test's wait. Without this, the wakeup could be lost and the test would
        // sit out the full 10 s.
        synchronized (lock) {
            waiting.start();
            lock.wait(10000);
        }
        // Without a device name the server refuses the registration (400).
        new TaskRunnable(lock, null, listener, 24).run();
        // The 2 s join limits how long the released thread may take to finish. isAlive below then
        // shows whether the refusal woke it.
        waiting.join(2000);

        assertFalse(waiting.isAlive());
        // The same listener object is both the TaskRunnable's listener and the
        // ApplicationManager's listener, and the refusal is expected to reach it twice with 601.
        assertEquals(List.of("601 operation failed", "601 operation failed"), answers);
        // After the refusal, the SDK counts as not initialised and no annonid is kept in the
        // preferences.
        assertTrue(InitState.isNotInitialized());
        assertFalse(ChatPreferences.getPreferences().contains("annonid"));
    }

    @Test
    public void aRegistrationRefusedWithACodeResetsTheSdkAndHidesTheLauncher() throws Exception {
        // The launcher is shown and registration is awaited first, so the later refusal has a
        // visible launcher and a registered state to undo.
        MainActivity main = NetworkTestSupport.initThroughPlugin(true).get();
        try {
            NetworkTestSupport.call(main, n_2.LAUNCHER_CHANNEL, "show", Collections.singletonMap("visibility_mode", 0), 300);
            NetworkTestSupport.waitFor(() -> LauncherManager.getCurrentLauncher() != null);
            NetworkTestSupport.awaitRegistrationEnd();

            // The app started again with a key the server has no app for: it refuses the device (error 1000).
            Map<String, Object> keys = new HashMap<>();
            keys.put("appKey", ChatServer.NO_APP_PORTAL);
            keys.put("accessKey", "access-key");
            // Running init again with ChatServer.NO_APP_PORTAL as the appKey makes the server
            // refuse the device. The launcher, screen name and SDK enablement are then checked as
            // reset, and a knowledge-base call must answer error 500.
            NetworkTestSupport.call(main, n_2.CHANNEL, "init", keys, 1000);
            NetworkTestSupport.waitFor(() -> LauncherManager.getCurrentLauncher() == null);
            assertNull(LauncherManager.getCurrentLauncher());
            assertNull(LiveChatUtil.getScreenName());
            assertFalse(ZohoLiveChat.isSDKEnabled());
            assertEquals("error 500 Mobilisten not initialized",
                    NetworkTestSupport.call(main, n_2.KNOWLEDGE_BASE_CHANNEL, "getResourceDepartments", null, 1000));
        } finally {
            // The finally block restores the static launcher and init flags and tears down the
            // server, so a failed assertion does not leave them set for later tests.
            LauncherManager.launcherEnabled = false;
            LauncherManager.visibilityMode = LauncherManager.MODE_NEVER;
            CallState.initCompleted = false;
            NetworkTestSupport.tearDown();
        }
    }
}
