/*
 * Checks call conversations through CallsUseCase and ConversationRepository against the test
 * server under Robolectric. startServer also registers the device and stores the screen name and
 * app id before any call is made. The single test starts a call, checks what was stored for it,
 * tries to start a second call, then ends the call twice.
 */
package app.conversation

import network.NetworkTestSupport
import android.app.Application
import app.chat.adapter.ConversationType
import chatserver.ChatServer
import com.zoho.livechat.android.models.SalesIQChat
import kotlinx.coroutines.runBlocking
import livechat.startup.ConversationStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.ChatPreferences
import usecase.CallsUseCase

/**
 * Calls through the calls use case and repository against the server stand-in: a started call is
 * stored as the chat's call conversation, one call at a time, and an ended call can't be ended again.
 */
@RunWith(RobolectricTestRunner::class)
class ConversationRepositoryTest {
    private val application: Application = RuntimeEnvironment.getApplication()

    private fun startServer(): ChatServer {
        val server = NetworkTestSupport.startServer()
        NetworkTestSupport.registerDevice()
        // commit writes synchronously, so the values are in place before the use case runs.
        ChatPreferences.getPreferences().edit().putString("screenname", NetworkTestSupport.SCREEN).putString("app_id", "app").commit()
        return server
    }

    @Test
    fun callIsStoredOneAtATimeAndEndsOnce() = runBlocking {
        startServer()
        val useCase = CallsUseCase(ConversationRepository.getInstance())
        // A chat under the temporary id temp_chid with type Call and department 2; the department
        // must be copied onto the stored conversation.
        val chat = SalesIQChat(null, "temp_chid", "call-ack-1", 1L, 1, ConversationType.Call).apply { deptid = "2" }

        val started = useCase(application, chat)

        assertTrue(started.toString(), started.isSuccess)
        val stored = ConversationStore.getChatFromConvID(started.data!!.id)!!
        assertEquals(ConversationType.Call, stored.type)
        assertEquals("2", stored.deptid)
        assertEquals(started.data!!.chatId, stored.chid)
        // Starting again with the same chat fails with code 6500, which ErrorMapperTest maps to
        // ConversationAlreadyCreatedError for conversations.
        assertEquals(6500, useCase(application, chat).error!!.code)

        val conversationId = started.data!!.id
        assertTrue(ConversationRepository.updateConversation(conversationId, "ended").isSuccess)
        assertEquals("ended", ConversationRepository.fetchConversation(conversationId).data!!.status)
        // Ending the same conversation a second time fails with code 6001.
        assertEquals(6001, ConversationRepository.updateConversation(conversationId, "ended").error!!.code)
    }
}
