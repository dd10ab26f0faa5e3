package app.chat.actions2

import android.app.Application
import app.chat.adapter.ConversationType
import chatserver.ChatServer
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import livechat.startup.ConversationStore
import network.NetworkTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.ChatPreferences
import state.LiveChatState

/**
 * The chat screen's call, once the visitor consents to its recording (ChatViewModel.startCall):
 * visitorInit stores the chat and starts the call for the chat's conversation on the chat server.
 */
@RunWith(RobolectricTestRunner::class)
class ChatScreenCallStartTest {
    private val application: Application = RuntimeEnvironment.getApplication()
    private lateinit var server: ChatServer

    @Before
    fun setUp() {
        server = NetworkTestSupport.startServer()
        NetworkTestSupport.registerDevice()
        ChatPreferences.getPreferences().edit().putString("screenname", NetworkTestSupport.SCREEN).putString("app_id", "app").commit()
        LiveChatState.forms = null
    }

    @Test
    fun theCallStartsForTheChatsConversation() = runBlocking {
        val before = server.latestConversationId()
        val chat = SalesIQChat(null, "chid-call-9", "call-ack-9", 1L, 2, ConversationType.Call)
        chat.visitorid = "conv-call-9"
        ChatViewModel().startCall(application, chat)

        repeat(100) {
            val id = server.latestConversationId()
            if (id == before || id == null || ConversationStore.getChatFromConvID(id)?.media == null) delay(100)
        }
        val conversationId = server.latestConversationId()
        assertNotEquals(before, conversationId)
        assertEquals(SalesIQChat.Media.Status.INITIATED, ConversationStore.getChatFromConvID(conversationId)!!.media!!.status)
    }
}
