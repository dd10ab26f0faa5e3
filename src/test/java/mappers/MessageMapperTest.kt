/*
 * Round-trips Message values through MessageMapper and the messages DAO on an in-memory database.
 * A message is mapped to an entity, saved, read back and mapped to a Message again, then compared
 * as a whole data-class value. Because equality covers every field, a field the row drops or
 * alters fails the test. The only expected difference is formattedClientTime, which is filled when
 * the row is read. The other tests check that typing rows are skipped when reading a chat's last
 * message, and how the entity's sender and text are filled.
 */
package mappers

import app.chat.messages.MessageDao
import app.message.DeliveryStatus
import app.message.DisplayName
import app.message.MessageType
import com.zoho.livechat.android.modules.common.data.local.MobilistenDatabase
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import json.GsonProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A message mapped to a row, stored, read back and mapped again keeps what the row stores. */
@RunWith(RobolectricTestRunner::class)
class MessageMapperTest {

    private lateinit var database: MobilistenDatabase
    private lateinit var dao: MessageDao
    /**
     * A getter, so each use reads Robolectric's application for the current test.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun open() {
        // A fresh database before each test, closed after it, so rows do not carry over between
        // tests.
        database = MobilistenDatabase.inMemory(context)
        dao = database.messagesDao()
    }

    @After
    fun close() = database.close()

    /**
     * A file message with every optional part set; chainedMessageIds includes the message's own id
     * "1700".
     */
    private val sent = Message(
        acknowledgementKey = "ack1", conversationId = "conv1", chatId = "c1", messageType = MessageType.File,
        status = DeliveryStatus.Uploading, id = "1700", uniqueID = "u1", stringResourceId = null, content = "the invoice",
        comment = "see page 2", clientTime = 1700L, serverTime = 1701L, sender = "v1", displayName = "Sam",
        senderDisplayName = DisplayName("Sam", false),
        attachment = Message.Attachment(type = "application/pdf", fileName = "invoice.pdf", size = 2048L, url = "/files/1"),
        extras = Message.Extras(localFilePath = "/data/invoice.pdf", localFileSize = 2048L, chainedMessageIds = listOf("1700", "1701")),
        meta = Message.Meta(hideInput = true, inputCard = Message.Meta.InputCard(type = "select", values = listOf("a", "b")), typingDelay = 2L),
        respondedMessage = Message.RespondedMessage(MessageType.Text, "yes"),
        isEdited = true, isRead = false,
    )

    @Test
    fun aFileMessageWithMetaSurvivesTheRow() = runBlocking {
        dao.saveMessage(MessageMapper.toEntity(sent, GsonProvider.gson, "v1"))
        // The row is read back by chat id and message id.
        val back = MessageMapper.toMessage(dao.getMessage("c1", "1700")!!, context)
        // The row keeps no display label: the time comes back formatted as the rows show it.
        assertEquals(sent.copy(formattedClientTime = common.TimeUtils.formatTime(1700L)), back)
        // The chained ids survive the row, so the message read back reports itself as chained.
        assertTrue(back.isChainedMessage)
    }

    @Test
    fun infoMessagesKeepTheirDetailsAndOnlyTypingRowsAreLeftOutOfTheLastMessage() = runBlocking {
        // An info message with no content, attachment, extras or meta, so the mode and operating
        // user must be stored on their own.
        val info = sent.copy(
            id = "1800", messageType = MessageType.InfoMessage, content = null, attachment = null, extras = null, meta = null,
            clientTime = 1800L, infoMessage = Message.InfoMessage(mode = "JOIN_SUPPORT", operationUser = Message.User("o1", "Ada")),
        )
        dao.saveMessage(info.toMessageEntity(GsonProvider.gson, "v1"))
        // Message 1900 is later than 1800 but marked as typing, so getLastMessage has to pass over
        // it and return the info message.
        dao.saveMessage(sent.copy(id = "1900", clientTime = 1900L, isTyping = true).toMessageEntity(GsonProvider.gson, "v1"))
        val last = dao.getLastMessage("c1")!!.toMessage(context)
        assertEquals(info.copy(formattedClientTime = common.TimeUtils.formatTime(1800L)), last)
    }

    @Test
    fun aMessageWithoutSenderIsTheVisitorsOwn() {
        // With a null sender, the visitor id given to toEntity, "v9", becomes the sender.
        val entity = MessageMapper.toEntity(sent.copy(sender = null), GsonProvider.gson, "v9")
        assertEquals("v9", entity.sender)
        // The text content is stored wrapped in a JSON object under "text".
        assertEquals("{\"text\":\"the invoice\"}", entity.message)
    }
}
