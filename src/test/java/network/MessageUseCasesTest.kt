package network

import app.message.DeliveryStatus
import app.message.MessageType
import com.zoho.livechat.android.modules.common.data.local.MobilistenDatabase
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import errorlogsremote.ErrorLogsRemoteDataSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import local.MessagesLocalDataSource
import messagesdata.ChatRepository
import obrevel.MessageCounter
import obrevel.MessageSearcher
import obrevel.invoke
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferences.PreferenceHelper
import prefs.ChatPreferences
import remote.MessagesRemoteDataSource
import scope.AppScope
import transfer.FileUploadManager

/**
 * The chat view model's message use cases over the messages repository: cancelling a transfer
 * stops its job and leaves the message failed (for a retry); deleting by type removes only that
 * type from the chat.
 */
@RunWith(RobolectricTestRunner::class)
class MessageUseCasesTest {
    private lateinit var database: MobilistenDatabase
    private lateinit var local: MessagesLocalDataSource
    private lateinit var repository: ChatRepository
    private lateinit var conversationId: String
    private val chatId = "chat1"

    @Before
    fun setUp() {
        NetworkTestSupport.startServer()
        NetworkTestSupport.registerDevice()
        ChatPreferences.getPreferences().edit().putString("screenname", NetworkTestSupport.SCREEN).commit()
        conversationId = NetworkTestSupport.data(
            NetworkTestSupport.post("visitor/v2/%1\$s/conversations", mapOf("question" to "Hello"), NetworkTestSupport.SCREEN)
        )["id"].toString()
        val application = RuntimeEnvironment.getApplication()
        database = MobilistenDatabase.inMemory(application)
        local = MessagesLocalDataSource(database.messagesDao())
        repository = ChatRepository(
            application, lazy { Unit }, lazy { Unit }, lazy { ErrorLogsRemoteDataSource() }, lazy { PreferenceHelper(application) },
            lazy { ConversationsLocalDataSource() }, lazy { MessagesRemoteDataSource() }, lazy { local }, { _, _ -> null }
        )
        System.setProperty("wms_message_waiting_threshold_duration", "300")
        runBlocking {
            repository.sendMessage("ack1", chatId, conversationId, "1700000000001", null, "Hi", MessageType.Text, null, null, null, null, null)
        }
    }

    @After
    fun close() {
        runBlocking { AppScope.coroutineContext[Job]!!.children.forEach { it.join() } }
        database.close()
    }

    @Test
    fun cancelledTransferStopsItsJobAndLeavesTheMessageFailed() = runBlocking {
        val job = Job()
        FileUploadManager.uploadJobs[chatId + "_1700000000001"] = job
        MessageCounter(repository)(chatId, "1700000000001")
        assertTrue(job.isCancelled)
        assertNull(FileUploadManager.uploadJobs[chatId + "_1700000000001"])
        assertEquals(DeliveryStatus.Failure.ordinal, local.getMessage(conversationId, chatId, "1700000000001").data?.status)
    }

    @Test
    fun deleteByTypeRemovesOnlyThatType() = runBlocking {
        MessageSearcher(repository)(chatId, MessageType.Question)
        assertTrue(local.getMessage(conversationId, chatId, "1700000000001").data != null)
        MessageSearcher(repository)(chatId, MessageType.Text)
        assertNull(local.getMessage(conversationId, chatId, "1700000000001").data)
    }
}
