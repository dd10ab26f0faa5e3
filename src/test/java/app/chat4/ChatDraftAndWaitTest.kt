package app.chat4

import android.content.Intent
import android.widget.EditText
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.appsbunches.alreefstore.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * What the visitor types goes to the server as the chat's draft every 3 s while the screen is in
 * front (ChatHandler 1, SendDraftThread); a triggered chat's input, locked while it waits for its
 * bot, is unlocked when the bot does not answer in time (WaitingTimeoutCoroutine).
 */
@RunWith(RobolectricTestRunner::class)
class ChatDraftAndWaitTest {
    private val chat = ChatPluginSupport()

    @After
    fun tearDown() {
        System.clearProperty("default_trigger_waiting_duration")
        chat.tearDown()
    }

    @Test
    fun whatTheVisitorTypesIsSentAsTheDraftEveryThreeSeconds() {
        val conversationId = chat.startChat("Do you ship to Dubai?")
        chat.activity.findViewById<EditText>(R.id.siq_chat_message_input).setText("and to Doha")

        chat.idleUntil { chat.server.draft(conversationId) != null }
        assertEquals("and to Doha", chat.server.draft(conversationId))

        chat.activity.findViewById<EditText>(R.id.siq_chat_message_input).setText("and to Doha?")
        chat.idleUntil { chat.server.draft(conversationId) == "and to Doha?" }
        assertEquals("and to Doha?", chat.server.draft(conversationId))
    }

    @Test
    fun anInputWaitingForATriggeredBotIsUnlockedWhenTheBotDoesNotAnswerInTime() {
        System.setProperty("default_trigger_waiting_duration", "1500")
        chat.startChat("Do you ship to Dubai?")
        val intent = Intent("receivelivechat").putExtra("message", "triggered_chat").putExtra("bot_id", "bot-1")
            .putExtra("bot_name", "Ava").putExtra("has_to_wait", true)
        LocalBroadcastManager.getInstance(chat.activity).sendBroadcast(intent)
        chat.idleFor(300)
        val input = chat.activity.findViewById<EditText>(R.id.siq_chat_message_input)
        assertFalse(input.isEnabled)

        chat.idleUntil { input.isEnabled }
        assertTrue(input.isEnabled)
    }
}
