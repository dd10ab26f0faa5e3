package app.chat.cards

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.chat4.ChatPluginSupport
import com.appsbunches.alreefstore.R
import com.zoho.livechat.android.utils.LiveChatUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The feedback card of a chat ended by push: it thanks the visitor and offers the rating, whose
 * link opens the rating dialog (ClickDispatcher 7), and the rating given there reaches the server.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackCardTest {
    private val chat = ChatPluginSupport()

    @After
    fun tearDown() = chat.tearDown()

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog?

    private fun rateLink(): View? = (0 until chat.list.childCount).map { chat.list.getChildAt(it) }
        .firstNotNullOfOrNull { it.findViewById<View>(R.id.siq_feedback_thanking_view) }?.takeIf { it.isShown }

    @Test
    fun theFeedbackCardsLinkOpensTheRatingAndTheRatingReachesTheServer() {
        val conversationId = chat.startChat("Do you ship to Dubai?")
        chat.server.accept(conversationId, "Sara")
        chat.idleUntil { chat.shown(R.id.siq_chat_connected_banner) }
        val chid = LiveChatUtil.getChatFromConvID("order-42")!!.chid!!
        chat.call("salesiq_push", "processNotification", mapOf(
            "msg" to "The chat has ended",
            "addInfo" to """{"groupid": "siq_endchat", "chid": "$chid", "title": "Alreef"}"""
        ))
        chat.idleUntil { rateLink() != null && latestDialog()?.isShowing == true }
        assertNotNull("the card offers the rating", rateLink())
        assertTrue(chat.rows().contains(chat.activity.getString(R.string.livechat_feedback_thanks)))
        // The visitor closes the rating offered at the end; the card stays.
        val offered = latestDialog()!!
        offered.cancel()
        chat.idleFor(300)
        assertNotNull(rateLink())

        rateLink()!!.performClick()
        chat.idleUntil { latestDialog() !== offered && latestDialog()?.isShowing == true }
        val rating = latestDialog()!!
        assertNotSame(offered, rating)
        rating.findViewById<View>(R.id.siq_feedback_rating_happy)!!.performClick()
        rating.findViewById<EditText>(R.id.siq_feedback_comment)!!.setText("Fast delivery.")
        rating.findViewById<View>(R.id.siq_feedback_submit)!!.performClick()
        chat.idleUntil { chat.server.rating(conversationId) != null }

        assertEquals(3, chat.server.rating(conversationId))
        assertEquals("Fast delivery.", chat.server.feedback(conversationId))
    }
}
