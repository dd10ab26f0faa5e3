/*
 * Exercises file messages end to end through the chat view model, with the repository over an
 * in-memory table installed as the shared instance. A file is first written to the cache under a
 * name the file manager builds. It is then sent with a property set that forces the send to fail,
 * and the stored row must end in Failure. After the property is cleared, a retry uploads the file,
 * and the test downloads it from the server and compares the bytes. Sends run as app-scope jobs,
 * so the test joins those it started before reading any state.
 */
package network

import app.message.DeliveryStatus
import app.message.MessageType
import chatserver.ChatServer
import com.zoho.livechat.android.modules.common.data.local.MobilistenDatabase
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import api.Dispatchers
import audio.playback.ChatFileManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import local.MessagesLocalDataSource
import mappers.MessageMapper
import messagesdata.ChatRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.ChatPreferences
import scope.AppScope

/**
 * File transfer against the chat server stand-in: a picked file is written to the chat's cache
 * and sent as a file message; an upload that fails is stored failed, and resending it uploads the
 * file, which the server then serves for download.
 */
@RunWith(RobolectricTestRunner::class)
class FileTransferTest {
    private lateinit var server: ChatServer
    private lateinit var database: MobilistenDatabase
    private lateinit var local: MessagesLocalDataSource
    private lateinit var conversationId: String
    private val chatId = "chat1"
    /**
     * Jobs already in the app scope before the test; awaitSends joins only the others.
     */
    private val running = AppScope.coroutineContext[Job]!!.children.toSet()

    @Before
    fun setUp() {
        server = NetworkTestSupport.startServer()
        NetworkTestSupport.registerDevice()
        ChatPreferences.getPreferences().edit().putString("screenname", NetworkTestSupport.SCREEN).commit()
        conversationId = NetworkTestSupport.data(
            NetworkTestSupport.post("visitor/v2/%1\$s/conversations", mapOf("question" to "Hello"), NetworkTestSupport.SCREEN)
        )["id"].toString()
        database = MobilistenDatabase.inMemory(RuntimeEnvironment.getApplication())
        local = MessagesLocalDataSource(database.messagesDao())
        ChatRepository.instance = messagesRepository(RuntimeEnvironment.getApplication(), local)
        System.setProperty("wms_message_waiting_threshold_duration", "300")
    }

    @After
    fun close() {
        System.clearProperty("force_fail_message_sending")
        awaitSends()
        ChatRepository.instance = null
        database.close()
    }

    private fun awaitSends() = runBlocking { AppScope.coroutineContext[Job]!!.children.filter { it !in running }.forEach { it.join() } }

    private fun stored(id: String) = runBlocking { local.getMessage(conversationId, chatId, id).data }

    @Test
    fun aFailedUploadIsResentAndServedForDownload() {
        val content = "Order 1042: two lamps".toByteArray()
        // getFileName puts the timestamp before the extension, so "order.txt" with 1700000000004
        // becomes order_1700000000004.txt.
        val file = ChatFileManager.writeFileToCacheDirectory(content.inputStream(), ChatFileManager.getFileName("order.txt", 1700000000004L))!!
        assertEquals("order_1700000000004.txt", file.name)
        val viewModel = ChatViewModel()
        viewModel.setChatId(chatId)

        System.setProperty("force_fail_message_sending", "true")
        // A File-type send whose attachment and extras both point at the cached file, with no
        // text.
        viewModel.sendMessage(
            "ack1", chatId, conversationId, null, MessageType.File, "1700000000004",
            data = Message.Attachment("text/plain", "order.txt", file.length()),
            extras = Message.Extras(file.absolutePath, file.name, file.length()), file = file
        )
        awaitSends()
        assertEquals(DeliveryStatus.Failure.ordinal, stored("1700000000004")?.status)

        System.clearProperty("force_fail_message_sending")
        // The failed row is mapped back into a Message and resent, which performs the upload.
        viewModel.retrySendingMessage(MessageMapper.toMessage(stored("1700000000004")!!, RuntimeEnvironment.getApplication()))
        awaitSends()
        // Exactly one server message may carry this client id, so the retry adds no duplicate.
        val sent = server.messages(conversationId).single { it["client_message_id"] == "1700000000004" }
        val url = (sent["file"] as Map<*, *>)["url"].toString()
        // The server's file URL goes in as a query parameter on the conversation's download path.
        val download = HttpClient.openConnection(
            Dispatchers.buildUrl("visitor/v2/%1\$s/conversations/%2\$s/download", NetworkTestSupport.SCREEN, conversationId)
                .addQueryParameter("url", url), true, false
        )
        assertEquals(200, download.responseCode)
        // The downloaded bytes must equal the bytes written to the cache at the start.
        assertTrue(content.contentEquals(download.inputStream.readBytes()))
    }
}
