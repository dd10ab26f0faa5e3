/*
 * Both tests end a chat an operator accepted, one through the end-chat menu and its confirmation
 * and the other through endByPush, and then press the feedback dialog's skip. The first checks
 * that the dialog closes, the server stores no rating and the ended banner stays. The second
 * watches the list's Feedback item appear and then leave. Its waits combine conditions because the
 * dialog and the card arrive separately.
 */
package app.chat4

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.chat.messages2.MessageBinder
import app.message.MessageType
import com.appsbunches.alreefstore.R
import com.zoho.livechat.android.utils.LiveChatUtil
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Skipping the post-chat rating (OperationClickListener 1): the dialog closes and nothing is
 * rated; the chat stays ended, and the chat's feedback card leaves its list (DeleteChatCoroutine).
 */
@RunWith(RobolectricTestRunner::class)
class ChatFeedbackSkipTest {
    private val chat = ChatPluginSupport()

    @After
    fun tearDown() = chat.tearDown()

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun skippingTheRatingClosesItWithoutARating() {
        val conversationId = chat.acceptedChat("Do you ship to Dubai?")

        chat.activity.findViewById<View>(R.id.siq_menu_end_chat).performClick()
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The feedback dialog is the latest one only once it holds the skip button; before that,
        // the end confirmation is still the latest.
        chat.idleUntil { latestDialog().findViewById<View>(R.id.siq_feedback_skip) != null }
        val feedback = latestDialog()
        feedback.findViewById<View>(R.id.siq_feedback_skip)!!.performClick()
        chat.idleFor(500)

        assertFalse(feedback.isShowing)
        // A null rating on the server shows that skipping sent none.
        assertNull(chat.server.rating(conversationId))
        assertTrue(chat.shown(R.id.siq_chat_ended_banner))
    }

    @Test
    fun skippingTheRatingTakesTheFeedbackCardOutOfTheList() {
        val conversationId = chat.acceptedChat("Do you ship to Dubai?")
        chat.endByPush()
        // Both must hold before skipping: the card in the list and the dialog with its skip
        // button.
        chat.idleUntil { feedbackCardShown() && latestDialog().findViewById<View>(R.id.siq_feedback_skip) != null }
        assertTrue(feedbackCardShown())

        latestDialog().findViewById<View>(R.id.siq_feedback_skip)!!.performClick()
        chat.idleUntil { !feedbackCardShown() }

        assertFalse(feedbackCardShown())
    }

    /**
     * Reads the adapter's items directly, so items not yet laid out count too; null items fail the
     * check through the safe call.
     */
    private fun feedbackCardShown() =
        (chat.list.adapter as MessageBinder).items.any { it?.messageType == MessageType.Feedback }
}
