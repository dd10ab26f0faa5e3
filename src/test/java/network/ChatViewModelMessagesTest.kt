/*
 * Drives the chat view model's send, retry and edit rules against a local chat server, with an
 * in-memory message table. The repository is installed as the shared instance before the view
 * model is created for "chat1". Sends run as jobs in the app scope. Each test therefore joins the
 * jobs it started before reading the server's message list or the stored rows. A system property
 * makes sends fail on demand, and close() clears it before joining the remaining jobs.
 */
package network

import app.message.DeliveryStatus
import app.message.MessageAction
import chatserver.ChatServer
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.modules.common.data.local.MobilistenDatabase
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import local.MessagesLocalDataSource
import mappers.MessageMapper
import messagesdata.ChatRepository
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
import session.ChatSessionHolder

/**
 * The chat view model's message rules against the chat server stand-in: a send reaches the server
 * and ends the edit, while a send the retry already makes sends nothing; a failed send is sent
 * again on retry; editing is offered only when the channel lets visitors edit.
 */
@RunWith(RobolectricTestRunner::class)
class ChatViewModelMessagesTest {
    private lateinit var server: ChatServer
    private lateinit var database: MobilistenDatabase
    private lateinit var local: MessagesLocalDataSource
    private lateinit var conversationId: String
    private lateinit var viewModel: ChatViewModel
    private val chatId = "chat1"

    @Before
    fun setUp() {
        server = NetworkTestSupport.startServer()
        NetworkTestSupport.registerDevice()
        ChatPreferences.getPreferences().edit().putString("screenname", NetworkTestSupport.SCREEN).commit()
        conversationId = NetworkTestSupport.data(
            NetworkTestSupport.post("visitor/v2/%1\$s/conversations", mapOf("question" to "Hello"), NetworkTestSupport.SCREEN)
        )["id"].toString()
        val application = RuntimeEnvironment.getApplication()
        database = MobilistenDatabase.inMemory(application)
        local = MessagesLocalDataSource(database.messagesDao())
        // Installed as the shared instance before the view model is built below; close() sets it
        // back to null.
        ChatRepository.instance = messagesRepository(application, local)
        System.setProperty("wms_message_waiting_threshold_duration", "300")
        viewModel = ChatViewModel()
        viewModel.setChatId(chatId)
    }

    @After
    fun close() {
        // Cleared first so any send still pending runs normally; the jobs are joined before the
        // instance is dropped and the database closed, which they may still use.
        System.clearProperty("force_fail_message_sending")
        awaitSends()
        ChatRepository.instance = null
        database.close()
    }

    /** The work already running in the app's scope when the test began (other parts' long-lived jobs). */
    private val running = AppScope.coroutineContext[Job]!!.children.toSet()

    private fun awaitSends() = runBlocking { AppScope.coroutineContext[Job]!!.children.filter { it !in running }.forEach { it.join() } }

    /**
     * True when any server message carries the given client message id.
     */
    private fun sent(id: String) = server.messages(conversationId).any { it["client_message_id"] == id }

    private fun stored(id: String) = runBlocking { local.getMessage(conversationId, chatId, id).data }

    @Test
    fun aSendReachesTheServerWhileOneTheRetryMakesSendsNothing() {
        // Marked as coming from a retry, this send must never reach the server; the ordinary send
        // right after must.
        viewModel.sendMessage("ack1", chatId, conversationId, "Again", clientMessageId = "1700000000001", triggeredFromRetry = true)
        viewModel.sendMessage("ack1", chatId, conversationId, "Hi there", clientMessageId = "1700000000002")
        // Checked straight after sending, before the jobs are joined, so the edit state is cleared
        // synchronously by the send call.
        assertNull(viewModel.getCurrentEditMessage().value)
        awaitSends()
        assertFalse(sent("1700000000001"))
        assertTrue(sent("1700000000002"))
    }

    @Test
    fun aFailedSendIsSentAgainOnRetry() {
        // Makes the send fail, so the stored row ends in Failure and gives the retry something to
        // resend.
        System.setProperty("force_fail_message_sending", "true")
        viewModel.sendMessage("ack1", chatId, conversationId, "Lost", clientMessageId = "1700000000003")
        awaitSends()
        assertEquals(DeliveryStatus.Failure.ordinal, stored("1700000000003")?.status)

        System.clearProperty("force_fail_message_sending")
        // The stored row is mapped back into a Message, as the retry takes one.
        viewModel.retrySendingMessage(MessageMapper.toMessage(stored("1700000000003")!!, RuntimeEnvironment.getApplication()))
        awaitSends()
        assertTrue(sent("1700000000003"))
        // After the retry the row may have any status except Failure.
        assertTrue(stored("1700000000003")?.status != DeliveryStatus.Failure.ordinal)
    }

    @Test
    fun editingIsOfferedOnlyWhenTheChannelLetsVisitorsEdit() {
        fun editable(visitorEdit: Boolean): Boolean {
            // Reset before each check so the answer comes from the channel JSON written just
            // after, not from an earlier check.
            ChatSessionHolder.getInstance().editEnabled = null
            ChatPreferences.getPreferences().edit().putString(
                "android_channel", "{\"message_actions\":{\"enabled\":true,\"visitor\":{\"edit\":$visitorEdit}}}"
            ).commit()
            return viewModel.isActionEnabled(MessageAction.Edit)
        }
        assertTrue(editable(true))
        assertFalse(editable(false))
    }
}
