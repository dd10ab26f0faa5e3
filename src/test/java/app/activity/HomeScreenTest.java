package app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.appsbunches.alreefstore.MainActivity;
import com.appsbunches.alreefstore.R;
import com.belvovia.plugin.n_2;
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity;
import com.zoho.livechat.android.modules.conversations.ui.fragments.ConversationsBaseFragment;
import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.utils.LiveChatUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import audio.playback.CallState;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import network.NetworkTestSupport;
import wmsconnector.WmsConnector;

/**
 * The home screen as the launcher's tap opens it after the SDK's start: its pages, and the FAB's
 * tap starting a new chat in the chat screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @After
    public void tearDown() {
        WmsConnector.reset();
    }

    @Test
    public void launcherTapOpensHomeAndFabStartsNewChat() throws Exception {
        NetworkTestSupport.startServer();
        MobilistenInitProvider.applicationManager = null;
        CallState.initCompleted = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Map<String, Object> keys = new HashMap<>();
        keys.put("appKey", "alreef");
        keys.put("accessKey", "access-key");
        final Object[] reply = {null};
        main.getFlutterEngine().getDartExecutor().send(n_2.CHANNEL, new MethodCall("init", keys), new MethodChannel.Result() {
            public void success(Object result) { reply[0] = result; }
            public void error(String code, String message, Object details) { reply[0] = code; }
            public void notImplemented() { reply[0] = "not implemented"; }
        });
        long deadline = System.currentTimeMillis() + 10000;
        while (reply[0] == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals("InitSuccess", reply[0]);

        LiveChatUtil.openChat(main, false, true, false, false);
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SalesIQActivity.class.getName(), home.getComponent().getClassName());
        SalesIQActivity activity = Robolectric.buildActivity(SalesIQActivity.class, home).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.k() instanceof ConversationsBaseFragment);
        assertEquals(activity.getString(R.string.livechat_conversation_title), activity.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, activity.W.toggleFab.getVisibility());

        activity.W.toggleFab.getBaseFab().performClick();
        Intent chat = null;
        deadline = System.currentTimeMillis() + 10000;
        while (chat == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            chat = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("temp_chid", chat.getStringExtra("chid"));
    }
}
