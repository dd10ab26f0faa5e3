/*
 * Each test initialises the SDK through the chat plugin and tears it down afterwards. The single
 * test opens the home screen and fires the call button's click listener. It then polls for up to
 * fifteen seconds until the application records a started activity. Finally it checks that the
 * activity is the chat screen and that the chat stored under its chid is a call.
 */
package app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.appsbunches.alreefstore.MainActivity;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity;
import com.zoho.livechat.android.ui.activities.ChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.chat.adapter.ConversationType;
import livechat.startup.ConversationStore;
import network.NetworkTestSupport;

/** The home screen's call button starts a call (ChatStarter) and opens the call's chat. */
@RunWith(RobolectricTestRunner.class)
public class FabCallTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        main = NetworkTestSupport.initThroughPlugin();
    }

    @After
    public void tearDown() throws Exception {
        NetworkTestSupport.tearDown();
    }

    @Test
    public void theCallButtonStartsACallAndOpensItsChat() throws Exception {
        SalesIQActivity activity = NetworkTestSupport.openHome(main);

        // The listener is invoked directly, with the primary FAB passed as the clicked view,
        // instead of performing a click on a button.
        activity.W.toggleFab.onFabCallClick.onClick(activity.W.toggleFab.primaryFab);
        Intent next = null;
        long deadline = System.currentTimeMillis() + 15000;
        // Each pass advances the main looper by 100 ms so posted work runs, and sleeps 20 ms so
        // background threads can progress. The loop ends when a start shows up or the wall-clock
        // deadline passes.
        while (next == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            next = shadowOf(activity.getApplication()).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        // A null here means no chat was stored for the chid the chat screen received.
        SalesIQChat call = ConversationStore.getChat(next.getStringExtra("chid"));
        assertNotNull(call);
        assertEquals(ConversationType.Call, call.getType());
    }
}
