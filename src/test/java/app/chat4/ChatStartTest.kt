package app.chat4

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
 * screen opens; a department named by its name alone takes the chat.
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
}
