package app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.appsbunches.alreefstore.MainActivity;
import com.belvovia.plugin.n_2;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity;
import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.livechat.android.ui.activities.ChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import app.chat.adapter.ConversationType;
import audio.playback.CallState;
import livechat.startup.ConversationStore;
import network.NetworkTestSupport;
import wmsconnector.WmsConnector;

/** The home screen's call button starts a call (ChatStarter) and opens the call's chat. */
@RunWith(RobolectricTestRunner.class)
public class FabCallTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        NetworkTestSupport.startServer();
        MobilistenInitProvider.applicationManager = null;
        CallState.initCompleted = false;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Map<String, Object> keys = new HashMap<>();
        keys.put("appKey", "alreef");
        keys.put("accessKey", "access-key");
        assertEquals("success InitSuccess", NetworkTestSupport.call(main, n_2.CHANNEL, "init", keys, 10000));
    }

    @After
    public void tearDown() throws Exception {
        NetworkTestSupport.awaitChatStartEnd();
        NetworkTestSupport.awaitRegistrationEnd();
        WmsConnector.reset();
    }

    @Test
    public void theCallButtonStartsACallAndOpensItsChat() throws Exception {
        SalesIQActivity activity = NetworkTestSupport.openHome(main);

        activity.W.toggleFab.onFabCallClick.onClick(activity.W.toggleFab.primaryFab);
        Intent next = null;
        long deadline = System.currentTimeMillis() + 15000;
        while (next == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            next = shadowOf(activity.getApplication()).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        SalesIQChat call = ConversationStore.getChat(next.getStringExtra("chid"));
        assertNotNull(call);
        assertEquals(ConversationType.Call, call.getType());
    }
}
