/*
 * One test walks the whole feedback dialog after the chat is ended from the menu: an empty submit
 * first, then a rating and a comment. The dialog found once its submit button exists is kept in a
 * variable, so later checks read that same dialog even if another one appears. Success shows on
 * the server as the stored rating and comment, and on screen as the dialog closing and the thanks
 * toast.
 */
package app.chat4

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.appsbunches.alreefstore.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The post-chat feedback: a chat the operator took, once ended, asks the visitor to rate it; submit
 * takes effect once a rating or a comment is given, and sends both to the chat server.
 */
@RunWith(RobolectricTestRunner::class)
class ChatFeedbackTest {
    private val chat = ChatPluginSupport()

    @After
    fun tearDown() = chat.tearDown()

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun anEndedChatIsRatedAndTheRatingReachesTheServer() {
        val conversationId = chat.acceptedChat("Do you ship to Dubai?")
        chat.activity.findViewById<View>(R.id.siq_menu_end_chat).performClick()
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits until the latest dialog is the feedback one, not the end confirmation that was
        // just accepted.
        chat.idleUntil { latestDialog().findViewById<View>(R.id.siq_feedback_submit) != null }
        val feedback = latestDialog()
        assertTrue(feedback.isShowing)

        // Nothing given yet: submit is dimmed and does nothing.
        feedback.findViewById<View>(R.id.siq_feedback_submit)!!.performClick()
        chat.idleFor(300)
        assertTrue(feedback.isShowing)
        // No rating on the server confirms that the empty submit sent nothing.
        assertNull(chat.server.rating(conversationId))

        feedback.findViewById<View>(R.id.siq_feedback_rating_happy)!!.performClick()
        // The chosen face is drawn at full opacity while the others are dimmed to 0.64.
        assertEquals(1.0f, feedback.findViewById<View>(R.id.siq_feedback_rating_happy)!!.alpha)
        assertEquals(0.64f, feedback.findViewById<View>(R.id.siq_feedback_rating_sad)!!.alpha)
        feedback.findViewById<EditText>(R.id.siq_feedback_comment)!!.setText("Quick and helpful.")
        feedback.findViewById<View>(R.id.siq_feedback_submit)!!.performClick()
        chat.idleUntil { chat.server.rating(conversationId) != null }

        // The happy face arrives on the server as the rating 3.
        assertEquals(3, chat.server.rating(conversationId))
        assertEquals("Quick and helpful.", chat.server.feedback(conversationId))
        assertFalse(feedback.isShowing)
        assertEquals(chat.activity.getString(R.string.livechat_feedback_thanks), ShadowToast.getTextOfLatestToast())
    }
}
