package app.chat.messages2

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.chat4.ChatPluginSupport
import app.message.MessageType
import com.appsbunches.alreefstore.R
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.runBlocking
import local.MessagesLocalDataSource
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * A chat the operator ends by push while its screen is open: the plugin's push call hands the
 * ended chat to ChatMessageHelper.refreshChat, whose feedback task stores the feedback card and
 * has the screen offer the rating.
 */
@RunWith(RobolectricTestRunner::class)
class ChatEndedByPushTest {
    private val chat = ChatPluginSupport()

    @After
    fun tearDown() = chat.tearDown()

    private fun feedbackDialog() = (ShadowDialog.getLatestDialog() as? AlertDialog)
        ?.takeIf { it.isShowing && it.findViewById<View>(R.id.siq_feedback_submit) != null }

    private fun feedbackCards(chid: String) =
        runBlocking { MessagesLocalDataSource().getMessagesOfType(null, chid, MessageType.Feedback).data!!.first() }!!.size

    @Test
    fun aChatEndedByPushOffersTheRating() {
        val conversationId = chat.acceptedChat("Do you ship to Dubai?")
        val chid = chat.endByPush()
        chat.idleUntil { feedbackDialog() != null }

        assertEquals(4, LiveChatUtil.getChat(chid).status)
        assertTrue(feedbackDialog() != null)
        assertEquals(1, feedbackCards(chid))

        // The feedback is offered once: a chat that holds its feedback card gets no second one.
        ChatMessageHelper.refreshChat(chat.activity, LiveChatUtil.getChat(chid), 0L, 0L, 2)
        chat.idleFor(1500)
        assertEquals(1, feedbackCards(chid))

        // A check started with a delay leaves the message lock free while it waits.
        ChatMessageHelper.refreshChat(chat.activity, LiveChatUtil.getChat(chid), 0L, 3L, 2)
        chat.idleFor(500)
        assertTrue(app.coroutines.ChatMutex.lock.tryLock())
        app.coroutines.ChatMutex.lock.unlock()
    }
}
