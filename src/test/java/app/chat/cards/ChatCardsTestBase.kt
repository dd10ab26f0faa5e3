package app.chat.cards

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.chat4.ChatFragment
import chatserver.ChatServer
import com.appsbunches.alreefstore.R
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.Job
import network.NetworkTestSupport
import org.junit.After
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.ChatPreferences
import scope.AppScope
import wmsconnector.WmsConnector
import java.time.Duration

/** The chat screen with a conversation started on the chat server stand-in, for the card tests. */
abstract class ChatCardsTestBase {
    protected lateinit var server: ChatServer
    protected lateinit var activity: ChatActivity
    protected lateinit var fragment: ChatFragment
    protected lateinit var conversation: String

    /** The chat screen's controller, ended at teardown: a screen left open goes on updating its list into the next test. */
    private var screen: org.robolectric.android.controller.ActivityController<ChatActivity>? = null

    @After
    fun endChat() {
        NetworkTestSupport.awaitChatStartEnd()
        screen?.let { runCatching { it.pause() }; runCatching { it.stop() }; runCatching { it.destroy() } }
        WmsConnector.reset()
        AppScope.coroutineContext[Job]!!.children.forEach { it.cancel() }
    }

    protected fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Opens the chat screen and starts a conversation with the visitor's first message. */
    protected fun startChat(firstMessage: String) {
        server = NetworkTestSupport.startServer()
        NetworkTestSupport.registerDevice()
        WmsConnector.reset()
        ChatPreferences.getPreferences().edit()
            .putString("screenname", NetworkTestSupport.SCREEN).putString("app_id", "app")
            .putString("android_channel", "{}").commit()
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java)
            .putExtra("chid", "temp_chid").putExtra("mode", "SINGLETASK")
        screen = Robolectric.buildActivity(ChatActivity::class.java, intent).setup()
        activity = screen!!.get()
        idleUntil { activity.supportFragmentManager.fragments.isNotEmpty() }
        fragment = activity.supportFragmentManager.fragments.last() as ChatFragment
        activity.findViewById<EditText>(R.id.siq_chat_message_input).setText(firstMessage)
        activity.findViewById<View>(R.id.siq_chat_send_button).performClick()
        idleUntil { LiveChatUtil.getChatFromConvID(fragment.conversationId)?.visitorid != null }
        conversation = LiveChatUtil.getChatFromConvID(fragment.conversationId)!!.visitorid!!
    }
}

/** The shown text view under [root] whose text is [text]. */
fun viewWithText(root: View, text: String): TextView? {
    if (root is TextView && root.text.toString() == text && root.isShown) return root
    if (root is ViewGroup) for (i in 0 until root.childCount) viewWithText(root.getChildAt(i), text)?.let { return it }
    return null
}

/** A tap on the shown view under [root] whose text is [text]: the view holding it that takes clicks. */
fun tapText(root: View, text: String) {
    var target: View = viewWithText(root, text) ?: error("no view shows \"$text\"")
    while (!target.hasOnClickListeners() && target.parent is View) target = target.parent as View
    target.performClick()
}
