/*
 * Checks the message actions of the chat screen under Robolectric, with the results checked both
 * on the screen and in the messages the chat server stores. Most tests build an accepted chat
 * through the chat field, send messages with send, and open the actions sheet by long-pressing a
 * row. After each step they wait with idleUntil, because the app's work also runs on other
 * threads. The row helpers search only the list's attached children, so a row scrolled out of view
 * counts as absent. tearDown ends the screens and the app-scope jobs after each test.
 */
package app.chat4

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.appsbunches.alreefstore.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.livechat.android.utils.LiveChatUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The message actions: a long press on the visitor's sent message opens the actions sheet (through
 * the loader's rules), and its delete (after the confirmation) and edit reach the chat server
 * stand-in, where the operator sees the change.
 */
@RunWith(RobolectricTestRunner::class)
class ChatMessageActionsTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own helper, server,
     * screens and reply list.
     */
    private val chat = ChatPluginSupport()

    /**
     * Runs even after a failed test, so a screen left open does not keep its chat start running
     * into the next test.
     */
    @After
    fun tearDown() = chat.tearDown()

    /**
     * The same send button also submits an edit once Edit has been chosen, as the edit test relies
     * on.
     */
    private fun send(text: String) {
        chat.activity.findViewById<EditText>(R.id.siq_chat_message_input).setText(text)
        chat.activity.findViewById<View>(R.id.siq_chat_send_button).performClick()
    }

    /**
     * Lists the stored texts in the server's order, and the chat's opening question is the first
     * entry; the delete and edit tests compare this whole list.
     */
    private fun serverTexts(conversationId: String) = chat.server.messages(conversationId).map { it["message"] }

    /** Long-presses the row showing [text]; answers the sheet it opens. */
    private fun hold(text: String): BottomSheetDialog {
        // The !! fails the test at once when no attached row shows the text.
        row(text)!!.performLongClick()
        // The sheet opens through queued work. If it never comes, idleUntil gives up after 20
        // seconds and the cast below throws.
        chat.idleUntil { ShadowDialog.getLatestDialog() is BottomSheetDialog }
        return ShadowDialog.getLatestDialog() as BottomSheetDialog
    }

    /** The row showing [text]; null while none does. */
    private fun row(text: String) = (0 until chat.list.childCount).map { chat.list.getChildAt(it) }
        .firstOrNull { it.findViewById<TextView>(R.id.siq_message_text)?.text?.toString() == text }

    /** The status line of the row showing [text]. */
    private fun status(text: String) = row(text)?.findViewById<TextView>(R.id.siq_msg_status)

    /**
     * This is false both while the row is absent and while its status line shows anything other
     * than the failed string.
     */
    private fun failed(text: String) = status(text)?.text?.toString() == chat.activity.getString(R.string.livechat_message_status_failed)

    /**
     * Reads the labels of the children the RecyclerView has laid out, in their order on screen.
     */
    private fun actions(sheet: BottomSheetDialog): List<String> {
        val list = sheet.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view_message_operations)!!
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.text_operation).text.toString() }
    }

    /**
     * If no laid-out action has that label, first throws NoSuchElementException and fails the
     * test.
     */
    private fun choose(sheet: BottomSheetDialog, action: String) {
        val list = sheet.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view_message_operations)!!
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.text_operation).text.toString() == action }.performClick()
    }

    /** Sends [texts] in an accepted chat and waits until the server has them and the rows have their server ids. */
    private fun acceptedChatWith(vararg texts: String): String {
        // The operator accepts the chat before any message is sent, so the actions checked are
        // those of an ongoing chat.
        val conversationId = chat.acceptedChat("Do you ship to Dubai?")
        texts.forEach { text ->
            send(text)
            // The wait also needs the adapter item to carry a uniqueID, not only the server's copy
            // of the text, because later actions work on the row's item.
            chat.idleUntil { text in serverTexts(conversationId) && chat.fragment.adapter!!.items.any { it?.content == text && it.uniqueID != null } }
        }
        return conversationId
    }

    @Test
    fun aSentMessageIsDeletedAfterTheConfirmation() {
        // Two messages, so the test can show that delete removes only the one held.
        val conversationId = acceptedChatWith("First message", "Second message")

        val sheet = hold("Second message")
        assertTrue(sheet.isShowing)
        // These are the four actions for the visitor's own sent message in an accepted chat, in
        // this order; in an ended chat no sheet opens at all.
        assertEquals(listOf("Reply", "Edit", "Copy", "Delete"), actions(sheet))
        choose(sheet, "Delete")
        // Gives the sheet's dismissal and the confirmation dialog 300 ms to run before either is
        // checked.
        chat.idleFor(300)
        assertFalse("the sheet closes on a choice", sheet.isShowing)
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(chat.activity.getString(R.string.mobilisten_delete_message_alert_dialog_message),
            confirm.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The message is deleted only once the positive button is pressed; choosing Delete alone
        // only asks.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Waits until both the server's copy and the row are gone.
        chat.idleUntil { "Second message" !in serverTexts(conversationId) && "Second message" !in chat.rows() }
        // Only the held message goes: the opening question and the first message stay, in their
        // order.
        assertEquals(listOf("Do you ship to Dubai?", "First message"), serverTexts(conversationId))
        assertFalse("Second message" in chat.rows())
        assertTrue("First message" in chat.rows())
    }

    @Test
    fun theMessageRepliedToShowsOverTheInputUntilItsCloseIsTapped() {
        acceptedChatWith("First message")

        choose(hold("First message"), "Reply")
        val panel = chat.activity.findViewById<View>(R.id.siq_chat_reply_layout)
        // The panel can be VISIBLE before it has been measured, so the wait also requires a height
        // above 0 and the quoted text.
        chat.idleUntil { panel.visibility == View.VISIBLE && panel.height > 0 && chat.text(R.id.siq_chat_reply_message) == "First message" }
        assertEquals("First message", chat.text(R.id.siq_chat_reply_message))
        assertTrue(panel.height > 0)

        chat.activity.findViewById<View>(R.id.siq_chat_reply_close).performClick()
        chat.idleUntil { panel.visibility == View.GONE }
        assertEquals(View.GONE, panel.visibility)
        // Once the panel is gone, the divider above the input is visible.
        assertEquals(View.VISIBLE, chat.activity.findViewById<View>(R.id.siq_chat_input_divider).visibility)
    }

    @Test
    fun closingAnEditPutsTheOriginalTextBack() {
        acceptedChatWith("Is shiping free?")

        choose(hold("Is shiping free?"), "Edit")
        val panel = chat.activity.findViewById<View>(R.id.siq_chat_reply_layout)
        chat.idleUntil { panel.visibility == View.VISIBLE }
        val input = chat.activity.findViewById<EditText>(R.id.siq_chat_message_input)
        // The text is half edited when the edit is closed, so the test can show that the partial
        // text is discarded.
        input.setText("Is shipping")
        chat.activity.findViewById<View>(R.id.siq_chat_reply_close).performClick()

        chat.idleUntil { panel.visibility == View.GONE }
        // The original message text comes back, rather than the partial edit or an empty input.
        assertEquals("Is shiping free?", input.text.toString())
    }

    @Test
    fun aRepliesQuoteTappedBringsTheRepliedMessageIntoView() {
        val conversationId = acceptedChatWith("First message")
        // Reply is chosen before the operator's notes arrive, so the message sent next still
        // quotes First message.
        choose(hold("First message"), "Reply")
        // The operator's messages push the replied message out of view.
        (1..12).forEach { chat.server.operatorMessage(conversationId, "Note $it") }
        // Twelve notes arrive; waiting for the last one makes sure they have all been laid out.
        chat.idleUntil { "Note 12" in chat.rows() }
        send("Back to my first message")
        // Finds the row again on each call, because the list reuses its row views as it scrolls.
        fun quote() = row("Back to my first message")?.findViewById<View>(R.id.siq_msg_quote)
        // isShown holds only when the quote and all its ancestors are visible and attached.
        chat.idleUntil { quote()?.isShown == true }
        assertEquals("First message", (quote() as android.view.ViewGroup).findViewById<TextView>(R.id.siq_msg_quote_text).text.toString())
        // First message is no longer among the attached rows, so tapping the quote has to bring it
        // back.
        assertFalse("First message" in chat.rows())

        quote()!!.performClick()
        chat.idleUntil { "First message" in chat.rows() }
        assertTrue("First message" in chat.rows())
    }

    @Test
    fun anEditedMessageShowsItsNewTextHereAndOnTheServer() {
        val conversationId = acceptedChatWith("Is shiping free?")

        choose(hold("Is shiping free?"), "Edit")
        val input = chat.activity.findViewById<EditText>(R.id.siq_chat_message_input)
        // Choosing Edit puts the message's current text into the input.
        assertEquals("Is shiping free?", input.text.toString())
        send("Is shipping free?")

        chat.idleUntil { "Is shipping free?" in serverTexts(conversationId) && "Is shipping free?" in chat.rows() }
        // The edited text takes the old text's place in the same position, and no extra message is
        // stored.
        assertEquals(listOf("Do you ship to Dubai?", "Is shipping free?"), serverTexts(conversationId))
        assertFalse("Is shiping free?" in chat.rows())
    }

    @Test
    fun aMessageNotSentIsResentFromItsTapToRetryLine() {
        // No messages are sent beyond the opening question.
        val conversationId = acceptedChatWith()
        // Sending fails only while this system property is set.
        System.setProperty("force_fail_message_sending", "true")
        // The finally block clears the property even if the wait throws, so later tests in the
        // same JVM send normally.
        try {
            send("Is it in stock?")
            chat.idleUntil { failed("Is it in stock?") }
        } finally {
            System.clearProperty("force_fail_message_sending")
        }
        // The failed icon beside the line offers the actions.
        row("Is it in stock?")!!.findViewById<View>(R.id.siq_message_status_failed).performClick()
        chat.idleUntil { ShadowDialog.getLatestDialog() is BottomSheetDialog }
        // For a failed message, the sheet offers Resend.
        choose(ShadowDialog.getLatestDialog() as BottomSheetDialog, "Resend")
        chat.idleUntil { "Is it in stock?" in serverTexts(conversationId) }
        assertTrue("Is it in stock?" in serverTexts(conversationId))
    }

    @Test
    fun theQuestionOfAChatThatCouldNotStartIsResentToStartIt() {
        // A chat id of its own: the stand-in keeps the other tests' conversations.
        chat.startChat("Anyone there?", mapOf("custom_chat_id" to "order-43")) { server.setOperatorsOnline(false) }
        // With operators offline, the plugin's only reply is an error; single() also fails the
        // test if more than one reply came. The reply itself is the assertion message.
        assertTrue(chat.replies.single(), chat.replies.single().startsWith("error"))
        chat.idleUntil { failed("Anyone there?") }
        // Operators come back online before the resend, so the second attempt can start the chat.
        chat.server.setOperatorsOnline(true)
        choose(hold("Anyone there?"), "Resend")
        // This is null until the stored chat under the custom id has a visitorid; after that it is
        // the question the server holds for that visitor.
        fun question() = LiveChatUtil.getChatFromConvID("order-43")?.visitorid?.let { chat.server.question(it) }
        chat.idleUntil { question() == "Anyone there?" }
        assertEquals("Anyone there?", question())
    }

    @Test
    fun inAnEndedChatAMessageIsOnlyCopiedAtOnceWithoutTheSheet() {
        val conversationId = acceptedChatWith()
        // The operator's message gives the test a row to long-press once the chat has ended.
        chat.server.operatorMessage(conversationId, "We do, in two days.")
        chat.idleUntil { "We do, in two days." in chat.rows() }
        // The chat is ended on the server, and the test waits for the ended banner before acting.
        chat.server.endChat(conversationId)
        chat.idleUntil { chat.shown(R.id.siq_chat_ended_banner) }

        row("We do, in two days.")!!.performLongClick()
        val clipboard = chat.activity.getSystemService(android.content.ClipboardManager::class.java)
        // In an ended chat the long press copies at once, so the test waits for the clipboard to
        // hold a clip.
        chat.idleUntil { clipboard.primaryClip != null }

        assertEquals("We do, in two days.", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // No actions sheet was opened earlier in this test, so a BottomSheetDialog here could only
        // come from this long press.
        assertFalse("no sheet for a lone copy", ShadowDialog.getLatestDialog() is BottomSheetDialog)
    }
}
