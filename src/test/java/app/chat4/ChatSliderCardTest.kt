package app.chat4

import android.view.View
import android.widget.TextView
import app.message.DeliveryStatus
import app.message.MessageType
import com.appsbunches.alreefstore.R
import com.google.android.material.slider.RangeSlider
import com.google.android.material.slider.Slider
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The slider cards (the chat server stand-in sends none: the operator's card is stored in the
 * chat as the real-time channel would store it): the visitor's chosen value, or range, is sent as
 * the card's answer and reaches the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ChatSliderCardTest {
    private val chat = ChatPluginSupport()

    @After
    fun tearDown() = chat.tearDown()

    private fun operatorCard(conversationId: String, type: MessageType, question: String, values: List<String>) {
        val stored = LiveChatUtil.getChatFromConvID("order-42")!!
        val now = System.currentTimeMillis()
        val card = Message(
            stored.convID, conversationId, stored.chid!!, type, DeliveryStatus.Sent, "card-$now", "m-card-$now", null,
            question, null, now, now, "operator", "Sara", null,
            meta = Message.Meta(inputCard = Message.Meta.InputCard(values = values))
        )
        chat.fragment.chatViewModel.addMessageBlocking(card)
        chat.idleUntil { question in cardTexts() }
    }

    private fun cardTexts() = (0 until chat.list.childCount).mapNotNull { chat.list.getChildAt(it).findViewById<TextView>(R.id.siq_msg_text)?.text?.toString() }

    private fun cardRow(question: String): View = (0 until chat.list.childCount).map { chat.list.getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.siq_msg_text)?.text?.toString() == question }

    private fun acceptedChat(): String {
        val conversationId = chat.acceptedChat("Do you ship to Dubai?")
        chat.idleUntil { LiveChatUtil.getChatFromConvID("order-42")?.status == 2 }
        return conversationId
    }

    @Test
    fun theChosenValueIsSentAsTheSlidersAnswer() {
        val conversationId = acceptedChat()
        operatorCard(conversationId, MessageType.WidgetSlider, "How many items?", listOf("1", "2", "3", "4"))

        val row = cardRow("How many items?")
        row.findViewById<Slider>(R.id.siq_slider).value = 2f
        assertEquals("3", row.findViewById<TextView>(R.id.siq_slider_selected_value).text.toString())
        row.findViewById<View>(R.id.siq_slider_send).performClick()

        chat.idleUntil { chat.server.messages(conversationId).any { it["message"] == "3" } }
        val answer = chat.server.messages(conversationId).last()
        assertEquals("3", answer["message"])
        assertEquals("slider", (answer["responded_message"] as Map<*, *>)["type"])
    }

    @Test
    fun theChosenRangeIsSentWithBothEnds() {
        val conversationId = acceptedChat()
        operatorCard(conversationId, MessageType.WidgetRangeSlider, "What is your budget?", listOf("1000", "2000", "5000"))

        val row = cardRow("What is your budget?")
        row.findViewById<RangeSlider>(R.id.siq_range_slider).setValues(0f, 2f)
        assertEquals("1,000 - 5,000", row.findViewById<TextView>(R.id.siq_slider_selected_value).text.toString())
        row.findViewById<View>(R.id.siq_slider_send).performClick()

        chat.idleUntil { chat.server.messages(conversationId).any { it["message"] == "1,000 - 5,000" } }
        assertEquals("1,000 - 5,000", chat.server.messages(conversationId).last()["message"])
    }
}
