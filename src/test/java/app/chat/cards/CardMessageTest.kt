/*
 * An end-to-end Robolectric run of the chat screen against a local chat server. The visitor's
 * first message starts a conversation, and the server then pushes an email input card. The test
 * waits for the card in the fragment's adapter, sends an answer and checks the message the server
 * recorded. Every wait goes through idleUntil, which gives up silently, so a condition that never
 * holds shows up as a failed assertion or a null dereference on the next line. tearDown cancels
 * the app scope's child jobs so that no collector outlives the test.
 */
package app.chat.cards

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import app.chat4.ChatFragment
import app.message.MessageType
import com.appsbunches.alreefstore.R
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.Job
import scope.AppScope
import network.NetworkTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.ChatPreferences
import wmsconnector.WmsConnector
import java.time.Duration

/**
 * A bot card in the chat screen: the operator's bot sends an email input card, which reaches the
 * chat's messages with its card data; the visitor's answer goes back with the card's type and value.
 */
@RunWith(RobolectricTestRunner::class)
class CardMessageTest {
    @After
    fun tearDown() {
        WmsConnector.reset()
        // The view model collects its chat's transfer progress on the app scope for good; end it.
        AppScope.coroutineContext[Job]!!.children.forEach { it.cancel() }
    }

    /**
     * Each round advances the paused main looper by 100 ms and then sleeps 20 ms of real time,
     * which gives background threads a chance to deliver. The deadline is wall-clock time, so the
     * number of rounds depends on how long each idle step takes. The method returns on timeout
     * without failing.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun emailCardArrivesAndTheAnswerReachesTheServer() {
        val server = NetworkTestSupport.startServer()
        NetworkTestSupport.registerDevice()
        // A real-time channel an earlier test left open belongs to another visitor.
        WmsConnector.reset()
        // commit() writes synchronously rather than in the background, so these values are in
        // place before ChatActivity is created below.
        ChatPreferences.getPreferences().edit()
            .putString("screenname", NetworkTestSupport.SCREEN).putString("app_id", "app")
            .putString("android_channel", "{}").commit()
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java)
            .putExtra("chid", "temp_chid").putExtra("mode", "SINGLETASK")
        // setup() runs create, start, resume and visible, but the fragment may still be pending,
        // hence the wait on the next line.
        val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        idleUntil { activity.supportFragmentManager.fragments.isNotEmpty() }
        val fragment = activity.supportFragmentManager.fragments.last() as ChatFragment
        activity.findViewById<EditText>(R.id.siq_chat_message_input).setText("I need help with an order")
        activity.findViewById<android.view.View>(R.id.siq_chat_send_button).performClick()
        // The visitor id is set only once the first message has gone through, and the server keys
        // its messages and cards by that id.
        idleUntil { LiveChatUtil.getChatFromConvID(fragment.conversationId)?.visitorid != null }

        val conversation = LiveChatUtil.getChatFromConvID(fragment.conversationId)!!.visitorid!!
        server.operatorCard(conversation, "email")
        // The lookup is repeated on every call because the adapter's items change while the looper
        // runs; items may be null, hence the safe call.
        fun card() = fragment.adapter!!.items.firstOrNull { it?.messageType == MessageType.WidgetInputEmail }
        idleUntil { card() != null }
        assertEquals("Your email", card()!!.meta!!.inputCard!!.placeholder)

        fragment.sendTextMessage("ann@example.com", MessageType.WidgetInputEmail, "ann@example.com", null)
        // The answer is the first message the server holds that carries a responded_message map.
        fun answer() = server.messages(conversation).firstOrNull { it["responded_message"] != null }
        idleUntil { answer() != null }
        val responded = answer()!!["responded_message"] as Map<*, *>
        assertEquals("email", responded["type"])
        assertEquals("ann@example.com", (responded["value"] as Map<*, *>)["value"])
    }
}
