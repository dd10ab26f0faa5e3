package app.chat4

import android.widget.EditText
import com.appsbunches.alreefstore.R
import com.zoho.livechat.android.utils.LiveChatUtil
import network.NetworkTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The public start through ChatStarter, ChatConfig.startChat and ChatOpenCallback: a chat id the
 * visitor's chat in progress already has is answered with the existing-chat error, and no second
 * screen opens; a department named by its name alone takes the chat; what the visitor left typed
 * is there when the chat opens again. A chat started with a trigger (TriggeredChatStarter) opens on
 * the trigger's greeting, and none opens while the brand's pre-chat form is due. A chat refused
 * for the visitor's name asks the form in the conversation and starts once it is answered.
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
    fun aChatRefusedForTheVisitorsNameAsksTheFormInTheConversationThenStarts() {
        chat.startChat("Where is my order?", appKey = chatserver.ChatServer.ASK_PORTAL)
        val input = chat.activity.findViewById<EditText>(R.id.siq_chat_message_input)
        val asked = listOf("May I have your name?", "What is your email address?", "Which department should take your question?")
        // The email may be skipped: its row offers Skip, and the name's doesn't.
        for ((question, answer) in asked.zip(listOf("Sara", null, "Sales"))) {
            chat.idleUntil { chat.rows().contains(question) }
            val skip = (0 until chat.list.childCount).map { chat.list.getChildAt(it) }
                .first { it.findViewById<android.widget.TextView>(R.id.siq_message_text)?.text?.toString() == question }
                .findViewById<android.view.View>(R.id.siq_message_skip)
            assertEquals(question, answer == null, skip.visibility == android.view.View.VISIBLE)
            if (answer == null) {
                // Tapped offline, Skip only says so; tapped again once online, it is sent.
                val connectivity = chat.activity.getSystemService(android.net.ConnectivityManager::class.java)
                val network = connectivity.activeNetworkInfo
                shadowOf(connectivity).setActiveNetworkInfo(null)
                skip.performClick()
                assertEquals(chat.activity.getString(R.string.livechat_common_nointernet), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
                shadowOf(connectivity).setActiveNetworkInfo(network)
                skip.performClick()
            }
            else { input.setText(answer); chat.activity.findViewById<android.view.View>(R.id.siq_chat_send_button).performClick() }
        }
        chat.idleUntil { LiveChatUtil.getChatFromConvID("order-42")?.visitorid != null }
        val conversationId = LiveChatUtil.getChatFromConvID("order-42")!!.visitorid
        assertEquals("waiting", chat.server.status(conversationId))
        assertEquals("", input.text.toString())
    }

    @Test
    fun aChatStartedWithATriggerOpensOnItsGreetingAndTheAppHearsTheChat() {
        chat.initialise()
        // A chat that the brand's pre-chat form is due for does not open on a trigger.
        chat.call("salesiq_chat", "initiateNewChatWithTrigger", mapOf("custom_action_name" to "promo", "custom_chat_id" to "promo-6"))
        chat.idleUntil { chat.replies.isNotEmpty() }
        assertEquals("error 7 A new chat was started", chat.replies.removeAt(0))
        chat.call("salesiq_chat", "setChatComponentVisibility", mapOf("component_name" to "pre_chat_form", "visible" to false))
        chat.call("salesiq_chat", "initiateNewChatWithTrigger", mapOf("custom_action_name" to "promo", "custom_chat_id" to "promo-7"))
        chat.activity = chat.open(NetworkTestSupport.nextStarted(chat.main))
        chat.idleUntil { chat.replies.isNotEmpty() && chat.rows().isNotEmpty() }

        assertEquals(listOf("Thanks for your interest. How can we help? (promo)"), chat.rows())
        assertTrue(chat.replies.single(), chat.replies.single().startsWith("success {") && "id=promo-7" in chat.replies.single())
        assertTrue(LiveChatUtil.getChatFromConvID("promo-7")!!.isTriggeredChat)

        // A trigger's chat under the id of a chat already stored does not open.
        chat.replies.clear()
        chat.call("salesiq_chat", "initiateNewChatWithTrigger", mapOf("custom_action_name" to "promo", "custom_chat_id" to "promo-7"))
        chat.idleUntil { chat.replies.isNotEmpty() }
        assertEquals("error 16 Chat is unavailable", chat.replies.single())
    }

    @Test
    fun aClickTriggerFiredBeforeTheScreenOpensShowsItsGreetingThere() {
        chat.initialise()
        chat.call("salesiq_chat", "setChatComponentVisibility", mapOf("component_name" to "pre_chat_form", "visible" to false))
        chat.call("salesiq_chat", "startNewChatWithTrigger", mapOf("custom_chat_id" to "welcome-1"))
        chat.activity = chat.open(NetworkTestSupport.nextStarted(chat.main))
        chat.idleUntil { chat.rows().isNotEmpty() }

        assertEquals(listOf("Hi! How can we help you today?"), chat.rows())
        assertTrue(chat.replies.single(), chat.replies.single().startsWith("success {") && "id=welcome-1" in chat.replies.single())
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
        chat.idleUntil { chat.text(R.id.siq_chat_message_input).isNotEmpty() }
        assertEquals("and to Doha", chat.text(R.id.siq_chat_message_input))
    }
}
