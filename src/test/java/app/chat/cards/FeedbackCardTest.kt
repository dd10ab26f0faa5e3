package app.chat.cards

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import app.chat4.ChatPluginSupport
import com.appsbunches.alreefstore.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** A chat the operator took, ended by push: its feedback card is stored and the rating offered. */
private class EndedChat {
    val chat = ChatPluginSupport()

    fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog?

    /** The feedback card's link to the rating, while shown. */
    fun rateLink(): View? = (0 until chat.list.childCount).map { chat.list.getChildAt(it) }
        .firstNotNullOfOrNull { it.findViewById<View>(R.id.siq_feedback_thanking_view) }?.takeIf { it.isShown }

    fun end(): String {
        val conversationId = chat.acceptedChat("Do you ship to Dubai?")
        chat.endByPush()
        chat.idleUntil { rateLink() != null && latestDialog()?.isShowing == true }
        return conversationId
    }
}

/**
 * The feedback card of a chat ended by push: it thanks the visitor and offers the rating, whose
 * link opens the rating dialog (ClickDispatcher 7), and the rating given there reaches the server
 * and stays on the card.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackCardTest {
    private val ended = EndedChat()
    private val chat = ended.chat

    @After
    fun tearDown() = chat.tearDown()

    @Test
    fun theFeedbackCardsLinkOpensTheRatingAndTheRatingReachesTheServer() {
        val conversationId = ended.end()
        assertNotNull("the card offers the rating", ended.rateLink())
        assertTrue(chat.rows().contains("Thanks for chatting with us. How did we do?"))
        // The visitor closes the rating offered at the end; the card stays.
        val offered = ended.latestDialog()!!
        offered.cancel()
        chat.idleFor(300)
        assertNotNull(ended.rateLink())

        ended.rateLink()!!.performClick()
        chat.idleUntil { ended.latestDialog() !== offered && ended.latestDialog()?.isShowing == true }
        val rating = ended.latestDialog()!!
        assertNotSame(offered, rating)
        rating.findViewById<View>(R.id.siq_feedback_rating_happy)!!.performClick()
        rating.findViewById<EditText>(R.id.siq_feedback_comment)!!.setText("Fast delivery.")
        rating.findViewById<View>(R.id.siq_feedback_submit)!!.performClick()
        chat.idleUntil { chat.server.rating(conversationId) != null }

        assertEquals(3, chat.server.rating(conversationId))
        assertEquals("Fast delivery.", chat.server.feedback(conversationId))
        // The card keeps the rating: its face and response in place of the link.
        chat.idleUntil { ended.rateLink() == null }
        assertNull(ended.rateLink())
        val face = chat.activity.findViewById<ImageView>(R.id.siq_feedback_rating_icon)
        assertTrue(face.isShown)
        assertNotNull(face.drawable)
        assertTrue(chat.rows().contains(chat.activity.getString(R.string.livechat_feedback_thanks)))
    }
}
