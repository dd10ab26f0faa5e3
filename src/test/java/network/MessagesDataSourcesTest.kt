package network

import app.message.ContentType
import app.message.DeliveryStatus
import chatserver.ChatServer
import com.zoho.livechat.android.modules.common.data.local.MobilistenDatabase
import com.zoho.livechat.android.modules.common.data.remote.responses.c_2
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import java.io.File
import kotlinx.coroutines.runBlocking
import local.MessagesLocalDataSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import remote.MessagesRemoteDataSource

/**
 * The message jobs' data path against the chat server stand-in and SQLite: send and store,
 * sync a transcript page, read receipt, delete, and the failures (server codes, no network).
 */
@RunWith(RobolectricTestRunner::class)
class MessagesDataSourcesTest {

    private lateinit var server: ChatServer
    private lateinit var conversationId: String
    private val remote = MessagesRemoteDataSource()
    private lateinit var local: MessagesLocalDataSource
    private lateinit var database: MobilistenDatabase

    @Before
    fun setUp() {
        server = NetworkTestSupport.startServer()
        NetworkTestSupport.registerDevice()
        conversationId = NetworkTestSupport.data(
            NetworkTestSupport.post("visitor/v2/%1\$s/conversations", mapOf("question" to "Hello"), NetworkTestSupport.SCREEN)
        )["id"].toString()
        database = MobilistenDatabase.inMemory(RuntimeEnvironment.getApplication())
        local = MessagesLocalDataSource(database.messagesDao())
    }

    @After
    fun close() = database.close()

    private fun send(id: String, text: String?, files: List<File>? = null, progress: (String, Int) -> Unit = { _, _ -> }) =
        runBlocking {
            remote.sendMessage(
                NetworkTestSupport.SCREEN, conversationId, id, null, null, null, text, null, files, null,
                ContentType.Text, null, progress, false, false, null
            )
        }

    @Test
    fun sentMessageIsStoredOnTheServerAndItsStatusLocally() = runBlocking {
        local.insertMessage(MessageEntity(chatId = "ch", conversationId = conversationId, messageType = "text", status = DeliveryStatus.Sending.ordinal, messageId = "1001"), true)
        val response = send("1001", "Where is my order?")
        assertTrue(response.isSuccess)
        assertTrue(server.messages(conversationId).any { it["client_message_id"] == "1001" && it["message"] == "Where is my order?" })
        local.updateStatus("ch", "1001", DeliveryStatus.WaitingForWms)
        assertEquals(DeliveryStatus.WaitingForWms.ordinal, local.getMessage(conversationId, "ch", "1001").data!!.status)
    }

    @Test
    fun fileUploadReportsProgressToTheEnd() {
        val file = File.createTempFile("photo", ".jpg").apply { writeBytes(ByteArray(50_000) { it.toByte() }) }
        val progress = ArrayList<Int>()
        assertTrue(send("1002", null, listOf(file)) { id, percent -> assertEquals("1002", id); progress.add(percent) }.isSuccess)
        assertEquals(100, progress.last())
        assertEquals("file", server.messages(conversationId).last()["type"])
    }

    @Test
    fun transcriptIsSyncedPageByPage() = runBlocking {
        repeat(3) { send("20$it", "m$it") }
        val page = remote.getMessages(NetworkTestSupport.SCREEN, conversationId, 2, null, null, "bottom", null)
        assertTrue(page.isSuccess)
        assertTrue(page.moreDataAvailable)
        assertEquals(listOf("m1", "m2"), page.data!!.map { it.message })
        val entities = page.data!!.map {
            MessageEntity(chatId = it.chatId!!, conversationId = it.conversationId, messageType = it.type!!, status = DeliveryStatus.Sent.ordinal,
                messageId = it.messageId!!, time = MessageEntity.Time(it.serverTime, it.serverTime))
        }
        local.insertMessages(entities)
        assertEquals(true, local.checkSyncStatus(entities[0].chatId, entities[0].messageId).data)
        val all = remote.getMessages(NetworkTestSupport.SCREEN, conversationId, 20, null, null, "bottom", null)
        assertFalse(all.moreDataAvailable)
        assertEquals(4, all.data!!.size)
    }

    @Test
    fun readReceiptAndDeleteReachTheServer() = runBlocking {
        val operatorMessage = server.operatorMessage(conversationId, "Hi, how can I help?")
        assertTrue(remote.sendReadReceipt(NetworkTestSupport.SCREEN, conversationId, operatorMessage["id"].toString()).isSuccess)
        assertEquals(true, server.messages(conversationId).first { it["id"] == operatorMessage["id"] }["read"])

        send("3001", "typo")
        val own = server.messages(conversationId).first { it["client_message_id"] == "3001" }["id"].toString()
        assertTrue(remote.deleteMessage(NetworkTestSupport.SCREEN, conversationId, own).isSuccess)
        assertFalse(server.messages(conversationId).any { it["id"] == own })

        val refused = remote.deleteMessage(NetworkTestSupport.SCREEN, conversationId, operatorMessage["id"].toString())
        assertEquals(6119, refused.error!!.d)
    }

    @Test
    fun serverErrorCodeAndNoNetworkComeBackAsFailures() {
        assertTrue(send("4001", "once").isSuccess)
        val again = send("4001", "once")
        assertEquals(6405, again.error!!.d)
        assertEquals(Integer.valueOf(6405), c_2.c(again).error!!.code)

        System.setProperty(HttpClient.SERVER_PROPERTY, "http://127.0.0.1:1")
        try {
            val offline = send("4002", "nobody hears")
            assertFalse(offline.isSuccess)
            assertNull(offline.error!!.d)
            assertTrue(offline.error!!.exception is java.io.IOException)
        } finally {
            System.setProperty(HttpClient.SERVER_PROPERTY, server.baseUrl())
        }
    }
}
