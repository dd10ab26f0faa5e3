package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.appsbunches.alreefstore.MainActivity;
import com.zoho.livechat.android.modules.notifications.sdk.entities.SalesIQNotificationPayload;
import com.zoho.livechat.android.modules.notifications.ui.activities.NotificationReceiverActivity;
import com.zoho.livechat.android.utils.LiveChatUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import app.result.ResultHolder;
import appcontext.AppContextHolder;

/** A push's payload as the app asks for it, and the tap that hands it to the app. */
@RunWith(RobolectricTestRunner.class)
public class PushPayloadTest {

    @Before
    public void setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void anOperatorMessagePushGivesAChatPayload() throws Exception {
        Map<String, Object> data = new HashMap<>();
        data.put("addInfo", "{\"chid\":\"123\",\"dname\":\"Sara\",\"rmsg\":\"Hello\",\"sender\":\"b42_x\",\"msguid\":\"a%b\"}");
        data.put("msg", "Hello");
        SalesIQNotificationPayload.Chat chat = (SalesIQNotificationPayload.Chat) fetch(data).getValue();
        assertEquals("Hello", chat.message);
        assertEquals("123", chat.chatId);
        assertEquals("Sara", chat.senderName);
        assertEquals("42", chat.senderId);
        assertEquals("a_b", chat.messageUid);
    }

    @Test
    public void aPushThatIsNotTheSdksFails() throws Exception {
        Map<String, Object> data = new HashMap<>();
        data.put("msg", "Sale today");
        assertFalse(fetch(data).isSuccess());
    }

    @Test
    public void theTapHandsThePayloadToTheAppAndOpensIt() {
        Object[] event = new Object[2];
        LiveChatUtil.salesIQEventListener = (name, first, second) -> {
            event[0] = name;
            event[1] = first;
        };
        SalesIQNotificationPayload payload = new SalesIQNotificationPayload.EndChatDetails("Chat ended", "u1", "c1", "Alreef", null);
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), NotificationReceiverActivity.class)
                .putExtra("payload", payload);
        NotificationReceiverActivity activity = Robolectric.buildActivity(NotificationReceiverActivity.class, tap).setup().get();
        assertEquals("NOTIFICATION_CLICKED", event[0]);
        assertEquals("c1", ((SalesIQNotificationPayload.EndChatDetails) event[1]).chatId);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The payload builder's answer, waited for up to 5 s. */
    private static ResultHolder fetch(Map<String, Object> data) throws InterruptedException {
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
