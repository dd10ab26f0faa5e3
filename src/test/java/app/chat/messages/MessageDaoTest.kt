/*
 * Checks the message and form tables against a fresh in-memory database that is built before each
 * test and closed after it, so no rows carry over between tests. The message helper builds rows
 * that all share one acknowledgement key. It uses the given time for both of the first two time
 * fields and stores the delivery status by its ordinal. The suspending DAO methods are called
 * inside runBlocking.
 */
package app.chat.messages

import app.message.DeliveryStatus
import com.zoho.livechat.android.modules.brand.data.local.entities.FormEntity
import com.zoho.livechat.android.modules.common.data.local.MobilistenDatabase
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import app.telemetry.DatabaseCallable
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The storage rules the message jobs rest on, run against SQLite. */
@RunWith(RobolectricTestRunner::class)
class MessageDaoTest {

    private lateinit var database: MobilistenDatabase
    private lateinit var dao: MessageDao

    @Before
    fun open() {
        database = MobilistenDatabase.inMemory(RuntimeEnvironment.getApplication())
        dao = database.messagesDao()
    }

    @After
    fun close() = database.close()

    /**
     * chatId defaults to c1, so a test names it only when a row must belong to another chat.
     */
    private fun message(id: String, time: Long, chatId: String = "c1", status: DeliveryStatus = DeliveryStatus.Sending) =
        MessageEntity(
            acknowledgementKey = "ack1", chatId = chatId, messageType = "text", status = status.ordinal, messageId = id,
            message = "{\"text\":\"m$id\"}", time = MessageEntity.Time(time, time, -1L),
        )

    @Test
    fun savedMessagesReadBackInTimeOrder() = runBlocking {
        dao.saveMessage(message("3", 300))
        dao.saveMessage(message("1", 100))
        dao.saveMessage(message("2", 200))
        // A row of another chat, older than every other row, must not appear in c1's list.
        dao.saveMessage(message("9", 50, chatId = "other"))
        val rows = dao.getMessages("c1").first()!!
        // The rows were saved as 3, 1, 2 but come back sorted by time (100, 200, 300), not in the
        // order they were inserted.
        assertEquals(listOf("1", "2", "3"), rows.map { it.messageId })
        assertEquals("{\"text\":\"m2\"}", rows[1].message)
        assertEquals(MessageEntity.Time(200, 200, -1L), rows[1].time)
        assertEquals(1, dao.getCount("c1", "2"))
    }

    @Test
    fun aSecondSaveOfTheSameMessageIsRefusedButUpdateReplacesIt() = runBlocking {
        assertTrue(dao.saveMessage(message("1", 100)) > 0)
        // Saving the same chat and message id again returns -1 and keeps the first row, even
        // though the text differs.
        assertEquals(-1L, dao.saveMessage(message("1", 100).copy(message = "{}")))
        // An update, unlike a save, overwrites the stored row.
        dao.updateMessage(message("1", 100).copy(readStatus = true))
        val row = dao.getMessage("c1", "1")!!
        assertEquals(true, row.readStatus)
        assertEquals(1, dao.getCount("c1", "1"))
    }

    @Test
    fun statusUpdatesFollowTheMessageThroughSending() = runBlocking {
        dao.saveMessage(message("1", 100))
        // updateStatus returns the number of rows it changed, here one.
        assertEquals(1, dao.updateStatus("c1", "1", DeliveryStatus.WaitingForWms))
        assertEquals(DeliveryStatus.WaitingForWms.ordinal, dao.getMessage("c1", "1")!!.status)
        // A null status changes nothing.
        assertEquals(0, dao.updateStatus("c1", "1", null))
    }

    @Test
    fun newChatIdsMoveTheRowsAndADeletedRowGoes() = runBlocking {
        // The row starts under a temporary chat id; updateConversationIds finds it by its
        // acknowledgement key and sets its conversation, chat and rChatId ids.
        dao.saveMessage(message("1", 100, chatId = "temp_chid").copy(messageUID = "u1"))
        dao.updateConversationIds("ack1", "conv1", "c9", "r9")
        val moved = dao.getMessagesByAcknowledgementKey("ack1").single()
        assertEquals(listOf("conv1", "c9", "r9"), listOf(moved.conversationId, moved.chatId, moved.rChatId))
        // After the move, the row is found and deleted only under its new chat id, c9.
        dao.deleteMessage("c9", "1")
        assertNull(dao.getMessage("c9", "1"))
    }

    @Test
    fun formsAreStoredByBrandStatusType() {
        val forms = database.formsDao()
        // Two forms of the same brand status type are written; reading that type back yields the
        // second form's JSON and time.
        DatabaseCallable(forms, FormEntity("online", "{\"a\":1}", 5L), 3).call()
        DatabaseCallable(forms, FormEntity("online", "{\"a\":2}", 6L), 3).call()
        val query = RoomSQLiteQuery.acquire("SELECT * FROM forms WHERE brand_status_type = ?", 1)
        query.bindString(1, "online")
        assertEquals(FormEntity("online", "{\"a\":2}", 6L), DatabaseCallable(forms, query, 4).call())
    }
}
