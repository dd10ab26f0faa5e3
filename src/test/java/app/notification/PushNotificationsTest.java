/*
 * Robolectric tests drive the chat SDK's push and notification paths against a local chat server
 * and the Flutter push channel. setUp binds AppContextHolder to the Robolectric application before
 * each test. tearDown waits for any chat start to finish, then clears the static WmsConnector and
 * ConversationController state, so one test's connection and listener do not carry into the next.
 * processNotification pushes go through push(), which sends on the PUSH_CHANNEL channel and idles
 * the main looper. fetch() and stored() poll with deadlines for results made on other threads.
 * Posted notifications are read back from the shadow NotificationManager, and their content
 * intents are inspected without starting real activities.
 */
package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.appsbunches.alreefstore.MainActivity;
import com.belvovia.plugin.n_2;
import com.bumptech.glide.c_2;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.notifications.sdk.entities.SalesIQNotificationPayload;
import com.zoho.livechat.android.modules.notifications.ui.activities.NotificationReceiverActivity;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.utils.LiveChatUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import app.result.ResultHolder;
import com.zoho.livechat.android.modules.common.result.SalesIQResult;
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import local.MessagesLocalDataSource;
import mappers.MessageMapper;
import api.Dispatchers;
import app.chat.adapter.ConversationType;
import appcontext.AppContextHolder;
import chatserver.ChatServer;
import conversation.ConversationController;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import livechat.startup.ConversationStore;
import network.HttpClient;
import network.NetworkTestSupport;
import prefs.ChatPreferences;
import utils.StringUtils;
import wmsconnector.WmsConnector;

/**
 * The SDK's chat notification for an operator's message while the app is in the background, and its
 * tap; a push's payload as the app asks for it, and the tap that hands it to the app.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationsTest {

    @Before
    public void setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        // The wait comes before the resets, so a chat start still running from the test has ended
        // before the statics it may touch are cleared.
        NetworkTestSupport.awaitChatStartEnd();
        WmsConnector.reset();
        // The listener field and the controller instance are static, so they are nulled by hand to
        // keep one test's connection listener and controller out of the next test.
        WmsConnector.listener = null;
        ConversationController.instance = null;
    }

    @Test
    public void anOperatorMessageInTheBackgroundIsNotifiedAndItsTapOpensTheChat() throws Exception {
        // The full path runs in this order: a registered device, a conversation created over HTTP,
        // an open connection, and then an operator message from the server while the app is marked
        // as not in the foreground.
        ChatServer server = NetworkTestSupport.startServer();
        NetworkTestSupport.registerDevice();
        ConversationController.listen();
        assertTrue(WmsConnector.connect());
        // Creates the conversation the operator will answer, with a POST to
        // visitor/v2/<screen>/conversations that carries a question parameter.
        HttpURLConnection connection = HttpClient.openConnection(
                Dispatchers.buildUrl("visitor/v2/%1$s/conversations", NetworkTestSupport.SCREEN), true, false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json");
        StringUtils.INSTANCE.writeParams(connection.getOutputStream(), Collections.singletonMap("question", "Is it in stock?"));
        // The response body goes through c_2.N0, and the result is cast to a Hashtable. Its data
        // entry holds the chat_id and id that build the SalesIQChat below.
        Hashtable conversation = (Hashtable) ((Hashtable) c_2.N0(StringUtils.INSTANCE.readStream(connection.getInputStream()))).get("data");
        SalesIQChat chat = new SalesIQChat("visitor", (String) conversation.get("chat_id"), (String) conversation.get("id"),
                System.currentTimeMillis(), 2, ConversationType.Chat);
        ConversationStore.INSTANCE.syncConversation(chat);
        // The app is marked as not in the foreground and POST_NOTIFICATIONS is granted before the
        // message is sent, because the test expects a system notification under these conditions.
        ChatPreferences.isForeground = false;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);

        // The text has "two" between asterisks, but the notification text asserted below is "It
        // is, two left", so the markers must be gone by the time the text is displayed.
        server.operatorMessage((String) conversation.get("id"), "It is, *two* left");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The message is handled off the test thread, so the test polls every 20 ms for up to 10 s
        // for the notification with a null tag and id 1478 instead of asserting at once.
        long deadline = System.currentTimeMillis() + 10000;
        while (shadowOf(manager).getNotification(null, 1478) == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        Notification notification = shadowOf(manager).getNotification(null, 1478);
        assertNotNull(notification);
        assertEquals("Operator", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("It is, two left", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Under Robolectric, sending the content intent records the activity it would start, and
        // getNextStartedActivity returns that record. The tap must open ChatActivity with this
        // chat's id as the chid extra.
        notification.contentIntent.send();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(chat.getChid(), opened.getStringExtra("chid"));
    }

    @Test
    public void anOperatorMessagePushGivesAChatPayload() throws Exception {
        // This is a raw push: addInfo is a JSON string, and msg is a plain text field. fetch()
        // hands the map to BadgeCounter.fetchPayload and waits for its answer.
        Map<String, Object> data = new HashMap<>();
        data.put("addInfo", "{\"chid\":\"123\",\"dname\":\"Sara\",\"rmsg\":\"Hello\",\"sender\":\"b42_x\",\"msguid\":\"a%b\"}");
        data.put("msg", "Hello");
        // The assertions give a worked example: sender b42_x yields senderId 42, and msguid a%b
        // yields messageUid a_b, so a '%' in the uid comes back as '_'.
        SalesIQNotificationPayload.Chat chat = (SalesIQNotificationPayload.Chat) fetch(data).getValue();
        assertEquals("Hello", chat.message);
        assertEquals("123", chat.chatId);
        assertEquals("Sara", chat.senderName);
        assertEquals("42", chat.senderId);
        assertEquals("a_b", chat.messageUid);
    }

    @Test
    public void aPushThatIsNotTheSdksFails() throws Exception {
        // A real MainActivity is set up so that the plugin channels exist. NetworkTestSupport.call
        // returns each answer as text, such as "error 2 The operation failed" or "success null".
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Map<String, Object> data = new HashMap<>();
        // A push with msg but no addInfo is not treated as the SDK's, and the call fails with code
        // 2.
        data.put("msg", "Sale today");
        assertEquals("error 2 The operation failed", NetworkTestSupport.call(activity, n_2.PUSH_CHANNEL, "getNotificationPayload", data, 5000));
        // An SDK push the SDK shows nothing for (no msg) has no payload.
        Map<String, Object> silent = new HashMap<>();
        silent.put("addInfo", "{\"chid\":\"C7\"}");
        assertEquals("success null", NetworkTestSupport.call(activity, n_2.PUSH_CHANNEL, "getNotificationPayload", silent, 5000));
    }

    @Test
    public void theTapHandsThePayloadToTheAppAndOpensIt() {
        // The listener stores the event name and its first argument in this array, because a Java
        // lambda can write into a captured array but cannot reassign a local variable.
        Object[] event = new Object[2];
        LiveChatUtil.salesIQEventListener = (name, first, second) -> {
            event[0] = name;
            event[1] = first;
        };
        // An end-of-chat payload whose chatId is c1 goes on the tap intent under the payload key,
        // the same key the end notification's intent uses in the router test below.
        SalesIQNotificationPayload payload = new SalesIQNotificationPayload.EndChatDetails("Chat ended", "u1", "c1", "Alreef", null);
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), NotificationReceiverActivity.class)
                .putExtra("payload", payload);
        // Building the receiver activity with this intent stands for the tap. The activity must
        // send NOTIFICATION_CLICKED with the payload to the listener, then start MainActivity.
        NotificationReceiverActivity activity = Robolectric.buildActivity(NotificationReceiverActivity.class, tap).setup().get();
        assertEquals("NOTIFICATION_CLICKED", event[0]);
        assertEquals("c1", ((SalesIQNotificationPayload.EndChatDetails) event[1]).chatId);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePushRouterShowsADeletedMessageAndEndsAKnownChat() throws Exception {
        // Permission is granted before any push so that the notifications can be posted and then
        // read back from the shadow manager.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both chats exist locally before their pushes arrive: C1 gets the deleted message and C2
        // gets the end. Both are looked up by id afterwards.
        ConversationStore.INSTANCE.syncConversation(new SalesIQChat("visitor", "C1", "conv1", 1L, 2, ConversationType.Chat));
        ConversationStore.INSTANCE.syncConversation(new SalesIQChat("visitor", "C2", "conv2", 1L, 2, ConversationType.Chat));
        // C1's screen was open and has been left: its pushes are notified again.
        ChatPreferences.updateOpenChat("C1", false);
        // In the deleted message, rfid carries mtype 63 for C1. The expected notification shows
        // "This message has been deleted" under the sender's display name, not the msg text.
        Map<String, Object> deleted = new HashMap<>();
        deleted.put("msg", "gone");
        deleted.put("addInfo", "{\"chid\": \"C1\", \"dname\": \"Sara\", \"rmsg\": \"gone\", \"msguid\": \"u%1\", \"t\": \"1700000000000\"}");
        deleted.put("rfid", "{\"mtype\": 63, \"chid\": \"C1\"}");
        push(activity, deleted);
        // The end push has groupid siq_endchat and chid C2. It is expected to post a notification
        // tagged with its title value under id 1482, and to change C2's status.
        Map<String, Object> ended = new HashMap<>();
        ended.put("msg", "The chat has ended");
        ended.put("addInfo", "{\"groupid\": \"siq_endchat\", \"chid\": \"C2\", \"title\": \"Alreef\"}");
        push(activity, ended);
        // In the visitor-history push, timeuuid v1 gives the notification id "v1".hashCode(), and
        // targetlink becomes the data of the tap's intent.
        Map<String, Object> visit = new HashMap<>();
        visit.put("msg", "New arrivals");
        visit.put("addInfo", "{\"groupid\": \"siq_vh\", \"timeuuid\": \"v1\", \"title\": \"Alreef\", \"targetlink\": \"https://example.com/new\"}");
        push(activity, visit);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The end's notification is posted once the push's payload is read (PendingIntentCallback).
        long deadline = System.currentTimeMillis() + 5000;
        // The test polls for up to 5 s until the end's notification with that tag and id appears.
        // It idles the main looper on each round so that work posted there runs.
        while (shadowOf(manager).getNotification("Alreef", 1482) == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        List<String> texts = new ArrayList<>();
        // Each notification becomes one "title: text" string so the checks below match whole
        // lines. texts.toString() then shows every posted line if a check fails.
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            texts.add(notification.extras.getCharSequence(Notification.EXTRA_TITLE) + ": "
                    + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        assertTrue(texts.toString(), texts.contains("Sara: This message has been deleted"));
        assertTrue(texts.toString(), texts.contains("Alreef: The chat has ended"));
        // C1 was marked as left through updateOpenChat, so its deleted-message push counts as
        // unread, giving a count of one. C2's status is expected to be 4 after the end push.
        assertEquals(1, LiveChatUtil.getChat("C1").getUnreadCount());
        assertEquals(4, LiveChatUtil.getChat("C2").getStatus());
        // The message's notification opens its chat when tapped.
        android.content.Intent[] tap = shadowOf(shadowOf(manager).getNotification(1478).contentIntent).getSavedIntents();
        // getSavedIntents lists the intents the PendingIntent was built from. For several activity
        // intents, the last one is on top, so the last one is checked.
        assertEquals("C1", tap[tap.length - 1].getStringExtra("chid"));
        // So does the end's, with the push's payload.
        tap = shadowOf(shadowOf(manager).getNotification("Alreef", 1482).contentIntent).getSavedIntents();
        // The end's notification also carries the payload as a parcelable extra, of the same
        // EndChatDetails type that the receiver activity hands to the app in the test above.
        assertEquals("C2", tap[tap.length - 1].getStringExtra("chid"));
        assertTrue(tap[tap.length - 1].getParcelableExtra("payload") instanceof SalesIQNotificationPayload.EndChatDetails);
        // A visitor-history push opens its link.
        tap = shadowOf(shadowOf(manager).getNotification("v1".hashCode()).contentIntent).getSavedIntents();
        // getDataString returns the intent's data URI, which must equal the push's target link.
        assertEquals("https://example.com/new", tap[tap.length - 1].getDataString());
    }

    @Test
    public void aPushedMessageIsStoredAsTheChatScreenReadsIt() throws Exception {
        // The pushed message is stored off the main thread. The test polls every 20 ms for up to 5
        // s by chat id C3 and uid u_2, the form that uid u%2 takes once stored.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConversationStore.INSTANCE.syncConversation(new SalesIQChat("visitor", "C3", "conv3", 1L, 2, ConversationType.Chat));
        Map<String, Object> said = new HashMap<>();
        said.put("msg", "Is it in stock?");
        said.put("addInfo", "{\"chid\": \"C3\", \"dname\": \"Sara\", \"rmsg\": \"Is it in stock?\", \"msguid\": \"u%2\"}");
        push(activity, said);
        MessageEntity stored = null;
        long deadline = System.currentTimeMillis() + 5000;
        while (stored == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            stored = stored("C3", "u_2");
        }
        // MessageMapper turns the stored row into the Message the chat screen reads, so the
        // content and display name are checked as that screen would see them.
        Message message = MessageMapper.toMessage(stored, activity);
        assertEquals("Is it in stock?", message.getContent());
        assertEquals("Sara", message.getDisplayName());
        // Its delete (type 63) keeps the row and empties its text.
        said.put("rfid", "{\"mtype\": 63, \"chid\": \"C3\"}");
        // The same data now has an rfid of type 63. The loop waits up to 5 s past the first
        // deadline for the same row to report isDeleted.
        push(activity, said);
        while (!stored.isDeleted() && System.currentTimeMillis() < deadline + 5000) {
            Thread.sleep(20);
            stored = stored("C3", "u_2");
        }
        // After the delete, the mapped content is null rather than empty, while the row itself is
        // still found.
        assertEquals(null, MessageMapper.toMessage(stored, activity).getContent());
    }

    private static void push(MainActivity activity, Map<String, Object> data) {
        // Sends processNotification on PUSH_CHANNEL as the Dart side would. The result callbacks
        // ignore the answer, because the tests check notifications and stored rows instead.
        activity.getFlutterEngine().getDartExecutor().send(n_2.PUSH_CHANNEL, new MethodCall("processNotification", data),
                new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                    }

                    @Override
                    public void error(String code, String message, Object details) {
                    }

                    @Override
                    public void notImplemented() {
                    }
                });
        // Idling the main looper runs any work the send posted there before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message stored under that chat id and message uid; null when none is. */
    private static MessageEntity stored(String chatId, String uid) throws InterruptedException {
        // runBlocking drives the suspending findMessage from a plain Java thread, and the lambda's
        // continuation is passed as its last argument. Only the chat id and uid are given, and the
        // other arguments are null. getData() returns the row or null.
        return ((SalesIQResult<MessageEntity>) kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> new MessagesLocalDataSource().findMessage(null, chatId, null, uid, null, continuation))).getData();
    }

    /** The payload builder's answer, waited for up to 5 s. */
    private static ResultHolder fetch(Map<String, Object> data) throws InterruptedException {
        // A one-slot array lets the callback hand back its result. The test polls for up to 5 s,
        // idling the main looper in case the answer is posted there, and fails through
        // assertNotNull if no answer came.
        ResultHolder[] answer = {null};
        BadgeCounter.fetchPayload(data, false, result -> answer[0] = result);
        long deadline = System.currentTimeMillis() + 5000;
        while (answer[0] == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(answer[0]);
        return answer[0];
    }
}
