package app.chat4

import android.widget.EditText
import com.appsbunches.alreefstore.R
import com.zoho.livechat.android.utils.LiveChatUtil
import network.NetworkTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The public start through ChatStarter, ChatConfig.startChat and ChatOpenCallback: a chat id the
 * visitor's chat in progress already has is answered with the existing-chat error, and no second
 * screen opens; a department named by its name alone takes the chat; what the visitor left typed
 * is there when the chat opens again.
 */
@RunWith(RobolectricTestRunner::class)
class ChatStartTest {
    private val chat = ChatPluginSupport()

    @After
    fun tearDown() = chat.tearDown()

    @Test
    fun startingAChatUnderTheIdOfOneInProgressAnswersTheExistingChatError() {
        chat.startChat("Do you ship to Dubai?")
        assertEquals(1, chat.replies.size)
        chat.replies.clear()

        chat.call("salesiq_chat", "startNewChat", mapOf("question" to "And to Doha?", "custom_chat_id" to "order-42"))
        chat.idleUntil { chat.replies.isNotEmpty() }

        assertEquals("error 8 An existing chat was opened", chat.replies.single())
        assertNull(shadowOf(chat.main).nextStartedActivity)
    }

    @Test
    fun aDepartmentGivenByItsNameTakesTheChat() {
        val conversation = chat.startChat("Can I return an item?", mapOf("department_name" to "Support"))
        assertEquals("2", chat.server.departmentId(conversation))
    }

    @Test
    fun whatTheVisitorLeftTypedIsBackWhenTheChatOpensAgain() {
        chat.startChat("Do you ship to Dubai?")
        chat.activity.findViewById<EditText>(R.id.siq_chat_message_input).setText("and to Doha")
        chat.leave()
        chat.idleUntil { LiveChatUtil.getChatFromConvID("order-42")?.draft == "and to Doha" }

        chat.call("salesiq_chat", "showPayloadChat", mapOf("type" to "chat", "payload" to mapOf("chatId" to "order-42")))
        chat.activity = chat.open(NetworkTestSupport.nextStarted(chat.main))
        assertEquals("and to Doha", chat.text(R.id.siq_chat_message_input))
    }
}
