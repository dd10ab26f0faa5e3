/*
 * Robolectric tests of the chat's info rows. One test runs an accepted chat through
 * ChatPluginSupport until the server ends it, then checks the rendered row's text and its single
 * bold span. The other calls InfoMessageFormatter.format directly on a hand-built declined
 * screen-share message. Each expected string is built from the same time value the message
 * carries.
 */
package app.chat.messages2

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.TextView
import app.chat4.ChatPluginSupport
import app.message.DeliveryStatus
import app.message.MessageType
import com.appsbunches.alreefstore.R
import com.zoho.livechat.android.modules.messages.domain.entities.MediaType
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The chat's info rows: the operator's end of the chat shows as the row InfoMessageFormatter writes. */
@RunWith(RobolectricTestRunner::class)
class InfoRowChatTest {
    private val chat = ChatPluginSupport()

    @After
    fun tearDown() = chat.tearDown()

    @Test
    fun theOperatorsEndShowsAsAnInfoRowNamingThem() {
        val conversationId = chat.acceptedChat("Do you ship to Dubai?")
        chat.server.endChat(conversationId)
        // The time comes from the last message the server stored for the conversation, so the
        // expected text uses the exact timestamp the row is built from.
        val time = chat.server.messages(conversationId).last()["time"] as Long
        val expected = "Sara ended the chat at " + com.bumptech.glide.c_2.q0(time)
        // The row appears asynchronously. Idling until the text shows keeps the assertion from
        // racing the list, and the next line repeats the check with all rows in its failure
        // message.
        chat.idleUntil { expected in chat.rows() }
        assertTrue(chat.rows().toString(), expected in chat.rows())

        // The operator's name is bold.
        val row = (0 until chat.list.childCount).map { chat.list.getChildAt(it).findViewById<TextView>(R.id.siq_message_text) }
            .first { it?.text?.toString() == expected }
        val text = row.text as Spanned
        // single fails unless there is exactly one bold span, so any other bold text in the row
        // would break this check.
        val bold = text.getSpans(0, text.length, StyleSpan::class.java).single { it.style == Typeface.BOLD }
        assertEquals("Sara", text.subSequence(text.getSpanStart(bold), text.getSpanEnd(bold)).toString())
    }

    @Test
    fun theVisitorsDeclinedScreenShareShowsOnlyItsTime() {
        val time = 1_700_000_000_000L
        // The positional arguments build an InfoMessage whose operation is CallReject on
        // ScreenShare media with visitorAccess true. The same time is passed as both of the two
        // time arguments.
        val declined = Message(
            "ack1", "conv1", "c1", MessageType.InfoMessage, DeliveryStatus.Sent, "1", null, null, null, null, time, time, "o1", "Sara", null,
            infoMessage = Message.InfoMessage(
                mode = "MEDIA", operationUser = Message.User("o1", "Sara"), operation = Message.InfoMessage.Operation.CallReject,
                media = Message.InfoMessage.Media(type = MediaType.ScreenShare, visitorAccess = true),
            ),
        )
        val context = RuntimeEnvironment.getApplication()
        val expected = context.getString(R.string.siq_chat_info_message_screen_share_view_reject, com.bumptech.glide.c_2.q0(time))
        // The expected string takes only the time, with no operator name, although the message
        // names an operator.
        assertEquals(expected, InfoMessageFormatter.format(context, 2, declined, true, true).toString())
    }
}
