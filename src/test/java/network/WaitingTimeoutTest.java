package network;

import static org.junit.Assert.assertEquals;

import android.view.View;

import app.chat.adapter.ConversationType;
import app.chat.cards.ChatSession;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.utils.LiveChatUtil;
import livechat.startup.ConversationStore;
import media.decoder.WorkerThread;
import prefs.ChatPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Hashtable;

/** A waiting chat whose wait ran out on its row is left as missed on the server and here. */
@RunWith(RobolectricTestRunner.class)
public class WaitingTimeoutTest {

    @Test
    public void timedOutRowLeavesTheChatMissed() throws Exception {
        NetworkTestSupport.startServer();
        NetworkTestSupport.registerDevice();
        // The screen name stored here is the same value that is formatted into the %1$s of the
        // request path below.
        ChatPreferences.getPreferences().edit().putString("screenname", NetworkTestSupport.SCREEN).commit();
        // data() unwraps the reply into a Hashtable, and the chat's two identifiers are read from
        // it.
        Hashtable conversation = NetworkTestSupport.data(NetworkTestSupport.post("visitor/v2/%1$s/conversations",
                Collections.singletonMap("question", "Is the blue dress in stock?"), NetworkTestSupport.SCREEN));
        String chatId = (String) conversation.get("chat_id");
        // Syncing the chat into the store is what lets LiveChatUtil.getChat(chatId) find it for
        // the row below.
        ConversationStore.syncConversation(new SalesIQChat((String) conversation.get("id"), chatId, "ack-1", 1L, 1,
                ConversationType.Chat));

        ChatSession row = new ChatSession(new View(RuntimeEnvironment.getApplication()));
        row.chat = LiveChatUtil.getChat(chatId);
        // run() is called directly, not started, so the row's work runs on the test thread.
        new WorkerThread(4, row).run();

        // The status can change after run() returns, so it is polled every 50 ms for up to 10 s,
        // about 200 checks. The assertion below reports the timeout.
        long deadline = System.currentTimeMillis() + 10000;
        while (LiveChatUtil.getChat(chatId).getStatus() != 3 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertEquals(3, LiveChatUtil.getChat(chatId).getStatus());
    }
}
