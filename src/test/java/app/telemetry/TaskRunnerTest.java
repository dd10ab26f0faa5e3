package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zoho.livechat.android.listeners.InitListener;
import com.zoho.livechat.android.provider.MobilistenInitProvider;

import io.flutter.plugin.common.MethodChannel;

import app.runner.TaskRunnable;
import audio.playback.CallState;
import lifecycle.ApplicationManager;
import mobilisten.InitStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * The runner's SDK tasks: init completion (the task device registration posts) marks the SDK ready
 * and answers both init listeners; the FAQ fetch refuses before init with 500.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskRunnerTest {

    @Test
    public void completionAnswersTheListenersOnceAndMarksTheSdkInitialised() {
        List<String> heard = new ArrayList<>();
        MobilistenInitProvider.applicationManager = new ApplicationManager(RuntimeEnvironment.getApplication());
        MobilistenInitProvider.applicationManager.initListener = listener("pending", heard);
        InitStatus.set(false);
        TaskRunnable registration = new TaskRunnable(new Object(), "device", listener("caller", heard), 24);

        new TaskRunner(registration, new Hashtable(), 18, 0).run();

        assertEquals(List.of("caller", "pending"), heard);
        assertNull(MobilistenInitProvider.applicationManager.initListener);
        assertTrue(InitStatus.isInitialised());
        assertTrue(CallState.initCompleted);
    }

    private static InitListener listener(String name, List<String> heard) {
        return new InitListener() {
            @Override
            public void onInitSuccess() {
                heard.add(name);
            }

            @Override
            public void onInitError(int code, String message) {
                heard.add(name + " " + code);
            }
        };
    }

    @Test
    public void faqFetchBeforeInitAnswersTheCall500() {
        InitStatus.set(false);
        List<String> replies = new ArrayList<>();
        MethodChannel.Result result = new MethodChannel.Result() {
            @Override
            public void success(Object value) {
                replies.add("success " + value);
            }

            @Override
            public void error(String code, String message, Object details) {
                replies.add(code + " " + message);
            }

            @Override
            public void notImplemented() {
                replies.add("not implemented");
            }
        };

        new TaskRunner(null, result, 23, 0).run();

        assertEquals(List.of("500 Mobilisten not initialized"), replies);
    }
}
