/*
 * Drives the chat screen's slider cards under Robolectric. Each test brings a chat to its accepted
 * state and has the test chat server send a slider or range-slider card. It then finds the card's
 * row in the message list by its question text, moves the slider and taps send. The shared
 * ChatPluginSupport holds the list, adapter and server, and is torn down after every test. Answers
 * are read back from the server's stored messages for the conversation, so each check first waits
 * with idleUntil for the answer to arrive.
 */
package app.chat4

import android.view.View
import android.widget.TextView
import com.appsbunches.alreefstore.R
import com.google.android.material.slider.RangeSlider
import com.google.android.material.slider.Slider
import com.zoho.livechat.android.utils.LiveChatUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The slider cards, sent by the operator through the chat server stand-in: the visitor's chosen
 * value, or range, is sent as the card's answer and reaches the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ChatSliderCardTest {
    /**
     * JUnit builds a new test object for every test method, so each test gets its own support
     * instance.
     */
    private val chat = ChatPluginSupport()

    /**
     * Runs after each test so the server and stored chats of one test don't carry into the next.
     */
    @After
    fun tearDown() = chat.tearDown()

    /** The operator (the stand-in) sends the card of [kind]; it shows under its [question]. */
    private fun operatorCard(conversationId: String, kind: String, question: String) {
        chat.server.operatorCard(conversationId, kind)
        // The card arrives asynchronously, so this waits until its question is bound into a row;
        // cardRow would otherwise find nothing.
        chat.idleUntil { question in cardTexts() }
    }

    /**
     * Rows with no siq_message_text view are dropped by mapNotNull instead of failing the lookup.
     */
    private fun cardTexts() = (0 until chat.list.childCount).mapNotNull { chat.list.getChildAt(it).findViewById<TextView>(R.id.siq_message_text)?.text?.toString() }

    /**
     * first throws if no row shows exactly this question, which fails the test at the lookup.
     */
    private fun cardRow(question: String): View = (0 until chat.list.childCount).map { chat.list.getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.siq_message_text)?.text?.toString() == question }

    private fun acceptedChat(): String {
        val conversationId = chat.acceptedChat("Do you ship to Dubai?")
        // Returns only once the stored chat under order-42 has status 2, so cards are sent to a
        // chat already in that state.
        chat.idleUntil { LiveChatUtil.getChatFromConvID("order-42")?.status == 2 }
        return conversationId
    }

    @Test
    fun theChosenValueIsSentAsTheSlidersAnswer() {
        val conversationId = acceptedChat()
        operatorCard(conversationId, "slider", "How many items?")

        val row = cardRow("How many items?")
        // Slider position 2 is labelled 3, so the position and the shown value differ; the label's
        // 3 is also the message the server receives below.
        row.findViewById<Slider>(R.id.siq_slider).value = 2f
        assertEquals("3", row.findViewById<TextView>(R.id.siq_slider_selected_value).text.toString())
        row.findViewById<View>(R.id.siq_slider_send).performClick()

        // The wait only proves that some message is 3; the next lines require it to be the newest
        // one stored for the conversation.
        chat.idleUntil { chat.server.messages(conversationId).any { it["message"] == "3" } }
        val answer = chat.server.messages(conversationId).last()
        assertEquals("3", answer["message"])
        // responded_message carries the card's type, which ties the answer to the slider card and
        // not to a plain message.
        assertEquals("slider", (answer["responded_message"] as Map<*, *>)["type"])
    }

    @Test
    fun aSliderOfOneValueIsDrawnDisabledAndSendsThatValue() {
        val conversationId = acceptedChat()
        operatorCard(conversationId, "slider", "How many items?")
        val adapter = chat.fragment.adapter!!
        val card = adapter.messages.first { it?.meta?.inputCard != null }!!
        // Copies the card down to the inputCard with a single value 1, so the slider has just one
        // stop.
        val oneValue = card.copy(meta = card.meta!!.copy(inputCard = card.meta!!.inputCard!!.copy(values = listOf("1"))))
        adapter.submit(adapter.messages.map { if (it === card) oneValue else it })
        chat.idleFor(500)
        // The list compares no card inputs, so the row is bound again by hand.
        adapter.notifyDataSetChanged()
        chat.idleFor(500)

        val row = cardRow("How many items?")
        val slider = row.findViewById<Slider>(R.id.siq_slider)
        assertEquals(false, slider.isEnabled)
        // Draws the disabled one-value slider onto a 200x50 bitmap; the test fails if drawing
        // throws.
        slider.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(200, 50, android.graphics.Bitmap.Config.ARGB_8888)))
        row.findViewById<View>(R.id.siq_slider_send).performClick()
        chat.idleUntil { chat.server.messages(conversationId).any { it["message"] == "1" } }
        assertEquals("1", chat.server.messages(conversationId).last()["message"])
    }

    @Test
    fun theChosenRangeIsSentWithBothEnds() {
        val conversationId = acceptedChat()
        operatorCard(conversationId, "rangeslider", "What is your budget?")

        val row = cardRow("What is your budget?")
        // Range positions 0 and 2 show as 1,000 - 5,000: both ends become labels joined by " - ",
        // and that joined text is the message sent.
        row.findViewById<RangeSlider>(R.id.siq_range_slider).setValues(0f, 2f)
        assertEquals("1,000 - 5,000", row.findViewById<TextView>(R.id.siq_slider_selected_value).text.toString())
        row.findViewById<View>(R.id.siq_slider_send).performClick()

        chat.idleUntil { chat.server.messages(conversationId).any { it["message"] == "1,000 - 5,000" } }
        assertEquals("1,000 - 5,000", chat.server.messages(conversationId).last()["message"])
    }
}
