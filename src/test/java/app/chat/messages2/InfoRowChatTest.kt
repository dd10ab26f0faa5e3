package app.chat.messages2

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.TextView
import app.chat4.ChatPluginSupport
import com.appsbunches.alreefstore.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
        val time = chat.server.messages(conversationId).last()["time"] as Long
        val expected = "Sara ended the chat at " + com.bumptech.glide.c_2.q0(time)
        chat.idleUntil { expected in chat.rows() }
        assertTrue(chat.rows().toString(), expected in chat.rows())

        // The operator's name is bold.
        val row = (0 until chat.list.childCount).map { chat.list.getChildAt(it).findViewById<TextView>(R.id.siq_message_text) }
            .first { it?.text?.toString() == expected }
        val text = row.text as Spanned
        val bold = text.getSpans(0, text.length, StyleSpan::class.java).single { it.style == Typeface.BOLD }
        assertEquals("Sara", text.subSequence(text.getSpanStart(bold), text.getSpanEnd(bold)).toString())
    }
}
