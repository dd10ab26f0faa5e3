/*
 * Runs the messages repository against a local chat server and an in-memory database, one fresh
 * conversation per test. setUp opens the conversation, whose opening question "Hello" becomes its
 * first message. It then builds the repository over a local data source for the database. Each
 * test drives the repository and checks the outcome in both places: the server's message list and
 * the stored rows with their delivery status. Sends and echo waits run as jobs in the app scope,
 * so close() joins the jobs the test started before it closes the database.
 */
package network

import app.message.DeliveryStatus
import app.message.MessageType
import chatserver.ChatServer
import com.zoho.livechat.android.modules.common.data.local.MobilistenDatabase
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import local.MessagesLocalDataSource
import messagesdata.ChatRepository
import obrevel.MessageScrollTarget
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
import prefs.ChatPreferences
import scope.AppScope

/**
 * The messages repository against the chat server stand-in and SQLite: a sent message is stored,
 * taken by the server and waits for its real-time echo (else WmsFailure); a transcript page is
 * synced into the table; deletes and read receipts reach the server; a repeated send (6405) syncs
 * instead of failing, while no network marks the message failed.
 */
@RunWith(RobolectricTestRunner::class)
class ChatRepositoryTest {

    private lateinit var server: ChatServer
    private lateinit var conversationId: String
    private lateinit var database: MobilistenDatabase
    private lateinit var local: MessagesLocalDataSource
    private lateinit var repository: ChatRepository
    private val chatId = "chat1"
    /**
     * Acknowledgement key passed with every send; the stored row must carry it back, as the send
     * test checks.
     */
    private val key = "ack1"
    /** The work already running in the app's scope when the test began (other parts' long-lived jobs). */
    private val running = AppScope.coroutineContext[Job]!!.children.toSet()

    @Before
    fun setUp() {
        server = NetworkTestSupport.startServer()
        NetworkTestSupport.registerDevice()
        // Stores the screen name used for the repository's requests and a channel JSON with
        // read_receipt set to true, both before the repository is built.
        ChatPreferences.getPreferences().edit().putString("screenname", NetworkTestSupport.SCREEN)
            .putString("android_channel", "{\"read_receipt\":true}").commit()
        conversationId = NetworkTestSupport.data(
            NetworkTestSupport.post("visitor/v2/%1\$s/conversations", mapOf("question" to "Hello"), NetworkTestSupport.SCREEN)
        )["id"].toString()
        val application = RuntimeEnvironment.getApplication()
        // A new in-memory database per test, so rows never carry over between tests; close()
        // releases it.
        database = MobilistenDatabase.inMemory(application)
        local = MessagesLocalDataSource(database.messagesDao())
        repository = messagesRepository(application, local)
        // Shortens the wait for a real-time echo, so the WmsFailure in the send test arrives
        // within its roughly five-second polling loop.
        System.setProperty("wms_message_waiting_threshold_duration", "300")
    }

    @After
    fun close() {
        // The waits for real-time echoes and the progress updates run on the app scope; let them end first.
        runBlocking { AppScope.coroutineContext[Job]!!.children.filter { it !in running }.forEach { it.join() } }
        database.close()
    }

    /**
     * Sends with the fixed key and chat id under runBlocking and returns the repository's result;
     * text and files are both optional, so a file send passes null text.
     */
    private fun send(id: String, text: String?, files: List<File>? = null) = runBlocking {
        repository.sendMessage(key, chatId, conversationId, id, null, text, MessageType.Text, null, null, null, files, null)
    }

    /**
     * Yields null when no row exists for the id, which is how the delete test proves the row is
     * gone.
     */
    private fun status(id: String) = runBlocking { local.getMessage(conversationId, chatId, id).data?.status }

    @Test
    fun aFetchWithMoreOnTheServerStoresItsPage() = runBlocking {
        server.operatorMessage(conversationId, "One")
        server.operatorMessage(conversationId, "Two")
        // Without a visitor id the page is still asked under the visitor's screen name.
        assertTrue(repository.getSyncSource().fetchMessages(conversationId, null, 20, 0L).isSuccess())
        // The server holds "Hello" and two operator messages, yet exactly one row must end up
        // stored by this call.
        repository.fetchAndStoreMessages(conversationId, "visitor-1", chatId, key, 0L, System.currentTimeMillis(), 1)
        assertEquals(1, local.getMessages().data!!.size)
    }

    @Test
    fun sentMessageIsStoredTakenByTheServerAndFailsWithoutItsEcho() {
        assertTrue(send("1700000000001", "Where is my order?").isSuccess)
        assertTrue(server.messages(conversationId).any { it["client_message_id"] == "1700000000001" && it["message"] == "Where is my order?" })
        val row = runBlocking { local.getMessage(conversationId, chatId, "1700000000001").data!! }
        assertEquals(key, row.acknowledgementKey)
        assertEquals(DeliveryStatus.WaitingForWms.ordinal, row.status)
        // No real-time echo arrives here, so after the waiting threshold the message is a WMS failure.
        runBlocking { repeat(50) { if (status("1700000000001") != DeliveryStatus.WmsFailure.ordinal) delay(100) } }
        assertEquals(DeliveryStatus.WmsFailure.ordinal, status("1700000000001"))
    }

    @Test
    fun fileIsUploadedAndItsProgressClearedOnceSent() = runBlocking {
        // 50,000 bytes of a repeating byte pattern, enough to give the upload a body to report
        // progress on.
        val file = File.createTempFile("photo", ".jpg").apply { writeBytes(ByteArray(50_000) { it.toByte() }) }
        assertTrue(send("1700000000002", null, listOf(file)).isSuccess)
        assertEquals("file", server.messages(conversationId).last()["type"])
        // Waits up to 150 × 100 ms (about 15 s) for this chat's progress entry to become null or
        // empty.
        repeat(150) { if (!repository.messageProgressState.value.value[chatId].isNullOrEmpty()) delay(100) }
        assertTrue(repository.messageProgressState.value.value[chatId].isNullOrEmpty())
    }

    @Test
    fun transcriptIsSyncedIntoTheTable() = runBlocking {
        send("1700000000003", "mine")
        server.operatorMessage(conversationId, "Hi, how can I help?")
        val result = repository.syncMessages(key, conversationId, chatId, null, null, null, null, false, MessageScrollTarget.Bottom, false, false)
        assertTrue(result.isSuccess)
        // The sync result is compared as a whole value against MessageSyncData(false, true).
        assertEquals(MessageSyncData(false, true), result.data)
        val rows = local.getMessages().data!!
        // Each stored row is matched by id to the repository's message list to read its content,
        // so both the order and the text are checked: opening question, own send, operator reply.
        assertEquals(listOf("Hello", "mine", "Hi, how can I help?"), rows.map { repository.getAllMessages().data!!.first { m -> m.id == it.messageId }.content })
        // The visitor's own message lands on the row stored at sending, now Sent.
        assertEquals(DeliveryStatus.Sent.ordinal, status("1700000000003"))
    }

    @Test
    fun deleteAndReadReceiptReachTheServer() = runBlocking {
        val operatorMessage = server.operatorMessage(conversationId, "Hi")
        // Marks the operator message read; the server's copy must then carry read = true.
        assertTrue(repository.readMessage2(conversationId, operatorMessage["id"].toString()).isSuccess)
        assertEquals(true, server.messages(conversationId).first { it["id"] == operatorMessage["id"] }["read"])

        send("1700000000004", "typo")
        val own = server.messages(conversationId).first { it["client_message_id"] == "1700000000004" }["id"].toString()
        assertTrue((repository.deleteMessageOnServer(conversationId, own) as SalesIQResult<*>).isSuccess)
        assertFalse(server.messages(conversationId).any { it["id"] == own })
        // Deleting on the server does not touch the local table, so the row is removed here as
        // well.
        repository.deleteMessage(chatId, "1700000000004", false)
        assertNull(status("1700000000004"))

        // An operator's message cannot be deleted by the visitor; the server refuses with 6119.
        val refused = repository.deleteMessageOnServer(conversationId, operatorMessage["id"].toString()) as SalesIQResult<*>
        assertEquals(6119, refused.error!!.code)
    }

    @Test
    fun repeatedSendSyncsWhileNoNetworkFails() {
        assertTrue(send("1700000000005", "once").isSuccess)
        // Reusing a client message id makes the server answer 6405, yet the stored row must not
        // turn to Failure.
        val again = send("1700000000005", "once")
        assertEquals(6405, again.error!!.code)
        assertTrue(status("1700000000005") != DeliveryStatus.Failure.ordinal)

        // Points the client at port 1, where nothing listens, so the connection itself fails; the
        // result has no server error code and the row is marked Failure.
        System.setProperty(HttpClient.SERVER_PROPERTY, "http://127.0.0.1:1")
        try {
            val offline = send("1700000000006", "nobody hears")
            assertFalse(offline.isSuccess)
            assertNull(offline.error!!.code)
            assertEquals(DeliveryStatus.Failure.ordinal, status("1700000000006"))
        } finally {
            // Restored in finally so later tests reach the server even if an assertion above
            // fails.
            System.setProperty(HttpClient.SERVER_PROPERTY, server.baseUrl())
        }
    }
}
