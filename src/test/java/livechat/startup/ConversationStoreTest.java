/*
 * Exercises the SQLite-backed conversation store, both through its own methods and through the
 * ChatsUri content provider. Chats are written with syncConversation and read back by chat id or
 * by conversation id. Syncing the same chat again updates its row rather than adding one. A
 * provider update with a CHATID selection changes only the matching row. A second push
 * notification with the same message uid replaces the stored text instead of adding a row.
 */
package livechat.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.database.Cursor;

import app.chat.adapter.ConversationType;
import appcontext.AppContextHolder;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.models.g_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The conversation rows the chat jobs look up by chat id and update through ChatsUri, stored in SQLite. */
@RunWith(RobolectricTestRunner.class)
public class ConversationStoreTest {
    @Before
    public void setUp() {
        // The store reaches its database through the bound context, so this has to run before any
        // call.
        AppContextHolder.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aSyncedConversationIsFoundByChatIdAndByConversationId() {
        // The assertions below show the first argument comes back as the visitor id, the second as
        // the chat id and the third as the conversation id.
        SalesIQChat chat = new SalesIQChat("ack1", "chat1", "conv1", 100L, 1, ConversationType.Call);
        chat.setDepartmentName("Sales");
        // The nested extras are stored with the row and checked after reading it back.
        chat.setExtras(new SalesIQChat.Extras(new g_2("Order 12", "info", "pic", null)));
        ConversationStore.syncConversation(chat);

        SalesIQChat found = ConversationStore.getChat("chat1");
        assertNotNull(found);
        assertEquals("conv1", found.getConvID());
        assertEquals("ack1", found.getVisitorid());
        assertEquals(ConversationType.Call, found.getType());
        assertEquals("Sales", found.getDepartmentName());
        assertEquals("Order 12", found.getExtras().attributes.b);
        // Looking up conv1 gives chat1, so the mapping works in both directions.
        assertEquals("chat1", ConversationStore.getChatFromConvID("conv1").getChid());
        // An unknown chat id returns null rather than throwing.
        assertNull(ConversationStore.getChat("other"));
    }

    @Test
    public void syncingAgainUpdatesTheRowInsteadOfAddingOne() {
        SalesIQChat chat = new SalesIQChat("ack1", "chat1", "conv1", 100L, 1, ConversationType.Chat);
        ConversationStore.syncConversation(chat);
        // Status and unread count change on the same object, which is then synced a second time.
        chat.setStatus(4);
        chat.setUnreadCount(3);
        ConversationStore.syncConversation(chat);

        Cursor cursor = ConversationStore.executeRawQuery("SELECT CHATID, VISITORID FROM SIQ_CONVERSATIONS");
        // A single row shows the second sync updated the existing chat instead of inserting
        // another.
        assertEquals(1, cursor.getCount());
        cursor.close();
        assertEquals(4, ConversationStore.getChat("chat1").getStatus());
        assertEquals(3, ConversationStore.getChat("chat1").getUnreadCount());
    }

    @Test
    public void aColumnUpdateByChatIdReachesOnlyThatConversation() {
        ConversationStore.syncConversation(new SalesIQChat("a", "chat1", "conv1", 1L, 2, ConversationType.Chat));
        ConversationStore.syncConversation(new SalesIQChat("b", "chat2", "conv2", 1L, 2, ConversationType.Chat));
        ContentValues values = new ContentValues();
        values.put("TIMER_START_TIME", 5000L);
        // Only chat2's timer columns are written; chat1 keeps the default 0 checked below.
        values.put("TIMER_END_TIME", 60);
        int updated = RuntimeEnvironment.getApplication().getContentResolver()
                .update(ChatsUri.uri, values, "CHATID=?", new String[]{"chat2"});

        // The provider reports how many rows it changed: exactly one.
        assertEquals(1, updated);
        assertEquals(60, ConversationStore.getChat("chat2").getTimerEndTime());
        assertEquals(0, ConversationStore.getChat("chat1").getTimerEndTime());
    }

    @Test
    public void anEditedPushChangesTheStoredMessageWithTheSameUid() {
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ConversationStore.insertPushNotification(resolver, "chat1", "op", "Op", PushSource.WMS, null, "m1", "hello", null, null, 1L);
        // Same uid m1 again, with new text and a later time.
        ConversationStore.insertPushNotification(resolver, "chat1", "op", "Op", PushSource.WMS, null, "m1", "hello again", null, null, 2L, true, false);

        Cursor cursor = resolver.query(ChatsUri.PUSH_NOTIFICATIONS_URI, null, "MSGUID=?", new String[]{"m1"}, null);
        // One row for m1, holding the second text.
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("hello again", cursor.getString(cursor.getColumnIndexOrThrow("MESSAGE")));
        cursor.close();
    }
}
