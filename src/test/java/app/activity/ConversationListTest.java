package app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appsbunches.alreefstore.MainActivity;
import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity;
import com.zoho.livechat.android.modules.conversations.ui.fragments.ConversationsBaseFragment;
import com.zoho.livechat.android.ui.activities.ChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

import app.article2.ConversationFragment;
import app.chat5.ChatMessageHandler;
import chatserver.ChatServer;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import network.NetworkTestSupport;
import receivers.ConnectivityReceiver;

/**
 * The home screen's conversation list after chats started through the chat plugin: the visitor's
 * conversations from the local store, the unread count of a chat the operator answered while the
 * visitor was away, the waiting countdown of a chat no operator has taken, a row following the
 * operator's answer while the list shows, and a row's tap opening
 * that chat in the chat screen; with no conversation, the empty state.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {
    private ActivityController<MainActivity> app;
    private MainActivity main;
    private ChatServer server;

    @Before
    public void setUp() throws Exception {
        // Android starts the app's providers (the SDK's activity tracker) before its first activity.
        app = NetworkTestSupport.initThroughPlugin(true);
        main = app.get();
        server = ChatServer.start();
    }

    @After
    public void tearDown() throws Exception {
        NetworkTestSupport.tearDown();
    }

    @Test
    public void listsTheConversationsWithUnreadCountAndWaitingTimerAndOpensTheTappedOne() throws Exception {
        NetworkTestSupport.call(main, "salesiq_chat", "setChatWaitingTime", 90, 500);
        startChat("Do you ship to Dubai?", "1", "Sales");
        server.accept(server.latestConversationId(), "Maya");
        server.operatorMessage(server.latestConversationId(), "We do, in two days.");
        startChat("Can I return an item?", "2", "Support");

        ConversationFragment list = conversationList(NetworkTestSupport.openHome(main));
        RecyclerView rows = list.recyclerView;
        NetworkTestSupport.waitFor(() -> rows.getChildCount() == 2 && text(rows.getChildAt(1), R.id.siq_conversation_badge).equals("1"));
        assertEquals(View.VISIBLE, rows.getVisibility());
        assertEquals(View.GONE, list.emptyStateView.getVisibility());

        View waiting = rows.getChildAt(0);
        assertEquals("Can I return an item?", text(waiting, R.id.siq_conversation_title));
        assertTrue(text(waiting, R.id.siq_conversation_subtext).matches("Please wait, an operator will be with you shortly \\(01:[23]\\d\\)"));
        assertEquals(View.GONE, waiting.findViewById(R.id.siq_conversation_badge).getVisibility());

        View answered = rows.getChildAt(1);
        assertEquals("Maya", text(answered, R.id.siq_conversation_title));
        assertEquals("We do, in two days.", text(answered, R.id.siq_conversation_subtext));
        assertEquals(View.VISIBLE, answered.findViewById(R.id.siq_conversation_badge).getVisibility());

        // The operator takes the waiting chat and answers while the list shows: its row follows.
        server.accept(server.latestConversationId(), "Omar");
        server.operatorMessage(server.latestConversationId(), "Yes, within 14 days.");
        NetworkTestSupport.waitFor(() -> text(rows.getChildAt(0), R.id.siq_conversation_subtext).equals("Yes, within 14 days."));
        // The unread count is stored after the message: the list's live update (MultiReceiver mode 11) shows it.
        NetworkTestSupport.waitFor(() -> rows.getChildAt(0).findViewById(R.id.siq_conversation_badge).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.siq_conversation_badge).getVisibility());

        answered = rows.getChildAt(1);
        answered.performClick();
        Intent chat = shadowOf(list.requireActivity()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(((SalesIQChat) ((java.util.List) list.adapter.items).get(1)).getChid(), chat.getStringExtra("chid"));
    }

    @Test
    public void aWaitingChatThatEndsLosesItsCountdown() throws Exception {
        NetworkTestSupport.call(main, "salesiq_chat", "setChatWaitingTime", 90, 500);
        startChat("Can I return an item?", "2", "Support");
        // With one chat open the launcher opens that chat: the home screen is opened as itself.
        ActivityController<SalesIQActivity> home = Robolectric.buildActivity(SalesIQActivity.class).setup();
        ConversationFragment list = conversationList(home.get());
        RecyclerView rows = list.recyclerView;
        NetworkTestSupport.waitFor(() -> rows.getChildCount() == 1 && text(rows.getChildAt(0), R.id.siq_conversation_subtext).startsWith("Please wait"));

        // The chat's end as the real-time channel's listener takes the server's push (the push itself can
        // come before this visitor's channel is open, and is then lost).
        java.util.List<SalesIQChat> waitingRead = new java.util.ArrayList<>((java.util.List<SalesIQChat>) list.adapter.items);
        String chid = waitingRead.get(0).getChid();
        java.util.Hashtable<String, Object> end = new java.util.Hashtable<>();
        end.put("chat_id", chid);
        end.put("status", "ended");
        ChatMessageHandler.getInstance().handleEvent(end, "status");
        NetworkTestSupport.waitFor(() -> {
            list.refreshConversations();
            return ((SalesIQChat) ((java.util.List) list.adapter.items).get(0)).getStatus() == 4;
        });
        String ended = text(rows.getChildAt(0), R.id.siq_conversation_subtext);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(ended, text(rows.getChildAt(0), R.id.siq_conversation_subtext));

        // A refresh read while the chat still waited, bound after its end was stored, does not take the end back.
        list.viewModel.d.setValue(waitingRead);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(4, com.zoho.livechat.android.utils.LiveChatUtil.getChat(chid).getStatus());
        home.pause().stop().destroy();
    }

    @Test
    public void theListsBannerFollowsTheDevicesNetwork() throws Exception {
        startChat("Do you ship to Dubai?", "1", "Sales");
        ActivityController<SalesIQActivity> home = Robolectric.buildActivity(SalesIQActivity.class).setup();
        ConversationFragment list = conversationList(home.get());
        NetworkTestSupport.waitFor(() -> list.adapter.getItemCount() == 1);

        // The device loses its network: its connectivity receiver tells the SDK's screens (MultiReceiver mode 11 for the list).
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        new ConnectivityReceiver().onReceive(main, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        NetworkTestSupport.waitFor(() -> list.noInternetLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, list.noInternetLayout.getVisibility());
        assertEquals(main.getString(R.string.livechat_message_waitingforconnection), list.noInternetText.getText().toString());
        home.pause().stop().destroy();
    }

    @Test
    public void aQueuedChatsPlaceIsAskedAgainWhenTheListOpensOrRefreshes() throws Exception {
        server.setOperatorsBusy(true);
        String first;
        try {
            startChat("Do you ship to Dubai?", "1", "Sales");
            first = server.latestConversationId();
            startChat("Can I return an item?", "2", "Support");
        } finally {
            server.setOperatorsBusy(false);
        }
        ConversationFragment list = conversationList(NetworkTestSupport.openHome(main));
        NetworkTestSupport.waitFor(() -> queuePosition(list, "Can I return an item?") == 2);

        // The chat ahead of it is taken: the list's refresh asks for its place again.
        server.accept(first, "Maya");
        list.onRefresh();
        NetworkTestSupport.waitFor(() -> queuePosition(list, "Can I return an item?") == 1);
        assertEquals(1, queuePosition(list, "Can I return an item?"));
    }

    private static int queuePosition(ConversationFragment list, String question) {
        for (Object item : list.adapter.items) {
            if (question.equals(((SalesIQChat) item).getQuestion())) {
                return ((SalesIQChat) item).getQueuePosition();
            }
        }
        return -1;
    }

    @Test
    public void noConversationShowsTheEmptyState() throws Exception {
        ConversationFragment list = conversationList(NetworkTestSupport.openHome(main));

        assertEquals(0, list.adapter.getItemCount());
        assertEquals(View.VISIBLE, list.emptyStateView.getVisibility());
        assertEquals(View.GONE, list.conversationLayout.getVisibility());
        assertEquals("No conversations yet", list.emptyStateText.getText().toString());
    }

    /** A chat started through the chat plugin in a department, in the chat screen it opens, which is then left. */
    private void startChat(String question, String departmentId, String departmentName) throws Exception {
        Map<String, Object> chat = new HashMap<>();
        chat.put("question", question);
        chat.put("department_id", departmentId);
        chat.put("department_name", departmentName);
        final Object[] reply = {null};
        main.getFlutterEngine().getDartExecutor().send("salesiq_chat", new MethodCall("startNewChat", chat), new MethodChannel.Result() {
            public void success(Object result) { reply[0] = result; }
            public void error(String code, String message, Object details) { reply[0] = code + " " + message; }
            public void notImplemented() { reply[0] = "not implemented"; }
        });
        Intent opened = NetworkTestSupport.nextStarted(main);
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        app.pause();
        ActivityController<ChatActivity> screen = Robolectric.buildActivity(ChatActivity.class, opened).setup();
        app.stop();
        NetworkTestSupport.waitFor(() -> reply[0] != null);
        assertTrue(String.valueOf(reply[0]), reply[0] instanceof Map);
        screen.pause();
        app.restart().resume();
        screen.stop().destroy();
    }


    private static ConversationFragment conversationList(SalesIQActivity activity) {
        ConversationFragment list = (ConversationFragment) ((ConversationsBaseFragment) activity.k()).h0();
        assertNotNull(list);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

}
