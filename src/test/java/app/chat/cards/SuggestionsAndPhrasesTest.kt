package app.chat.cards

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The bot's tappable answers in the chat screen, sent by the operator on the chat server stand-in:
 * the bot's suggestions card (MultiTypeAdapter 2), whose tapped suggestion reaches the server as
 * the visitor's answer, and the phrases card (a drop-down question offering phrases), whose tapped
 * phrase reaches it as the drop-down's answer.
 */
@RunWith(RobolectricTestRunner::class)
class SuggestionsAndPhrasesTest : ChatCardsTestBase() {
    private fun tapText(text: String) {
        tapText(activity.window.decorView, text)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun visitorSaid(text: String) = server.messages(conversation).any { it["message"] == text && it["sender"] != "operator" }

    @Test
    fun aTappedSuggestionIsSentAsTheVisitorsMessage() {
        startChat("I need help with an order")
        server.operatorCard(conversation, "suggestions")
        idleUntil { viewWithText(activity.window.decorView, "Support") != null }
        assertNotNull(viewWithText(activity.window.decorView, "Sales"))

        tapText("Support")
        idleUntil { visitorSaid("Support") }

        assertEquals(true, visitorSaid("Support"))
    }

    @Test
    fun aTappedPhraseAnswersTheDropDownQuestion() {
        startChat("I need help with an order")
        server.operatorCard(conversation, "phrases")
        idleUntil { viewWithText(activity.window.decorView, "No wrapping") != null }

        tapText("Gift wrap it")
        idleUntil { server.messages(conversation).any { it["responded_message"] != null } }

        val answer = server.messages(conversation).last { it["responded_message"] != null }
        assertEquals("Gift wrap it", answer["message"])
        val responded = answer["responded_message"] as Map<*, *>
        assertEquals("drop-down", responded["type"])
        assertEquals("Gift wrap it", (responded["value"] as Map<*, *>)["value"])
    }
}
