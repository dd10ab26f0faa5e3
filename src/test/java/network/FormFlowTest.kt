package network

import app.message.DeliveryStatus
import app.message.MessageType
import chat.forms.FormsRemoteDataSource
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.data.local.MobilistenDatabase
import com.zoho.livechat.android.modules.common.domain.entities.InputCardType
import kotlinx.coroutines.runBlocking
import livechat.startup.ConversationStore
import local.MessagesLocalDataSource
import messagesdata.ChatRepository
import messagesdata.sendFormMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.ChatPreferences
import state.LiveChatState

/**
 * The pre-chat form answered inside a conversation, through the messages repository and the chat
 * server stand-in: an answer is stored, sent, and the next question is kept and shown as a
 * message; once the server says the form is complete, the conversation takes a department, and a
 * department whose status differs from the form's ends in 16101.
 */
@RunWith(RobolectricTestRunner::class)
class FormFlowTest {
    private lateinit var database: MobilistenDatabase
    private lateinit var local: MessagesLocalDataSource
    private lateinit var repository: ChatRepository

    @Before
    fun setUp() {
        NetworkTestSupport.startServer()
        NetworkTestSupport.registerDevice()
        ChatPreferences.getPreferences().edit().putString("screenname", NetworkTestSupport.SCREEN).putString("sid", "s1")
            .putString("android_channel", "{\"departments\":[{\"id\":\"1\",\"name\":\"Sales\",\"online\":true}]}").commit()
        ConversationStore.syncConversation(SalesIQChat("ack-f", "chat-f", null, 0L, 1, null))
        val application = RuntimeEnvironment.getApplication()
        database = MobilistenDatabase.inMemory(application)
        local = MessagesLocalDataSource(database.messagesDao())
        repository = messagesRepository(application, local)
    }

    @After
    fun close() = database.close()

    private fun answer(id: String, text: String) =
        runBlocking { repository.sendFormMessage("ack-f", "chat-f", text, id, MessageType.Text, false, false, false) }

    @Test
    fun answerIsSentAndTheNextQuestionShown() {
        assertTrue(answer("1700000000101", "Sara").isSuccess)
        assertEquals(InputCardType.VisitorEmail, LiveChatState.formMessage?.meta?.inputCard?.type)
        val rows = runBlocking { local.getMessages().data!! }
        assertEquals(DeliveryStatus.Sent.ordinal, rows.first { it.message?.contains("Sara") == true }.status)
        assertTrue(rows.any { it.chatId == "chat-f" && it.message?.contains("What is your email address?") == true })
    }

    @Test
    fun completedFormGivesTheConversationADepartmentAndFlagsAStatusMismatch() {
        val remote = FormsRemoteDataSource()
        listOf("Sara", "sara@example.com", "Sales").forEachIndexed { i, text ->
            runBlocking { remote.submitFormMessage(NetworkTestSupport.SCREEN, "s1", "$i", text, null, null, false) }
        }
        // No status is stored for the form context, so it counts as offline while Sales is online.
        val result = answer("1700000000102", "again")
        assertEquals(16101, result.error?.code)
        assertNull(LiveChatState.formMessage)
        assertEquals("1", ConversationStore.getChat("chat-f")!!.deptid)
    }
}
