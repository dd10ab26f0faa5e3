package app.chat4

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import chatserver.ChatServer
import com.appsbunches.alreefstore.R
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import network.NetworkTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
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
 * The chat screen as the app opens it: ChatActivity with a new chat; the visitor types and taps
 * send; the conversation starts on the chat server stand-in and the question's row shows it sent.
 */
@RunWith(RobolectricTestRunner::class)
class ChatScreenTest {
    private lateinit var server: ChatServer

    @After
    fun tearDown() {
        WmsConnector.reset()
    }

    /** Runs the main thread until [done] holds (the app's work runs on other threads too). */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun firstMessageStartsTheChatAndShowsSent() {
        server = NetworkTestSupport.startServer()
        NetworkTestSupport.registerDevice()
        ChatPreferences.getPreferences().edit()
            .putString("screenname", NetworkTestSupport.SCREEN).putString("app_id", "app")
            .putString("android_channel", "{}").commit()
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java)
            .putExtra("chid", "temp_chid").putExtra("mode", "SINGLETASK")
        val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        idleUntil { activity.supportFragmentManager.fragments.isNotEmpty() }
        val fragment = activity.supportFragmentManager.fragments.last() as ChatFragment

        activity.findViewById<EditText>(R.id.siq_chat_message_input).setText("Is my order shipped?")
        activity.findViewById<android.view.View>(R.id.siq_chat_send_button).performClick()

        val list = activity.findViewById<RecyclerView>(R.id.siq_chat_message_list)
        fun status() = list.getChildAt(0)?.findViewById<TextView>(R.id.siq_msg_status)?.text?.toString()
        idleUntil { status() == activity.getString(R.string.livechat_message_status_sent) }
        assertEquals("Is my order shipped?", list.getChildAt(0).findViewById<TextView>(R.id.siq_msg_text).text.toString())
        assertEquals(activity.getString(R.string.livechat_message_status_sent), status())
        val chat = LiveChatUtil.getChatFromConvID(fragment.conversationId)
        assertNotNull(chat?.visitorid)
        assertTrue(chat!!.chid!!.startsWith("ch"))
    }
}
