package app.chat.cards

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.chat4.ChatFragment
import app.message.MessageType
import com.appsbunches.alreefstore.R
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import chatserver.ChatServer
import kotlinx.coroutines.Job
import network.NetworkTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import prefs.ChatPreferences
import scope.AppScope
import wmsconnector.WmsConnector
import java.time.Duration

/**
 * The bot's cards in the chat screen, each sent by the operator on the chat server stand-in and
 * answered with the visitor's taps and typing: the answer reaches the server as a responded
 * message of the card's type and value.
 */
@RunWith(RobolectricTestRunner::class)
class CardFamiliesTest {
    private lateinit var server: ChatServer
    private lateinit var activity: ChatActivity
    private lateinit var fragment: ChatFragment
    private lateinit var conversation: String

    @After
    fun tearDown() {
        WmsConnector.reset()
        AppScope.coroutineContext[Job]!!.children.forEach { it.cancel() }
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Opens the chat screen and starts a conversation with the visitor's first message. */
    private fun startChat() {
        server = NetworkTestSupport.startServer()
        NetworkTestSupport.registerDevice()
        WmsConnector.reset()
        ChatPreferences.getPreferences().edit()
            .putString("screenname", NetworkTestSupport.SCREEN).putString("app_id", "app")
            .putString("android_channel", "{}").commit()
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java)
            .putExtra("chid", "temp_chid").putExtra("mode", "SINGLETASK")
        activity = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        idleUntil { activity.supportFragmentManager.fragments.isNotEmpty() }
        fragment = activity.supportFragmentManager.fragments.last() as ChatFragment
        activity.findViewById<EditText>(R.id.siq_chat_message_input).setText("I need help with an order")
        activity.findViewById<View>(R.id.siq_chat_send_button).performClick()
        idleUntil { LiveChatUtil.getChatFromConvID(fragment.conversationId)?.visitorid != null }
        conversation = LiveChatUtil.getChatFromConvID(fragment.conversationId)!!.visitorid!!
    }

    /** The operator's bot sends a card of [kind]; the screen shows it. */
    private fun operatorSends(kind: String, question: String) {
        server.operatorCard(conversation, kind)
        idleUntil { viewWithText(activity.window.decorView, question) != null }
        assertNotNull("the card's question shows", viewWithText(activity.window.decorView, question))
    }

    private fun viewWithText(root: View, text: String): TextView? {
        if (root is TextView && root.text.toString() == text && root.isShown) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) viewWithText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun tapText(text: String) {
        val view = viewWithText(activity.window.decorView, text) ?: error("no view shows \"$text\"")
        var target: View = view
        while (!target.hasOnClickListeners() && target.parent is View) target = target.parent as View
        target.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun answered() = server.messages(conversation).lastOrNull { it["responded_message"] != null }

    /** The visitor's answer as the server stored it: its responded message (type, value). */
    private fun answer(): Map<*, *> {
        idleUntil { answered() != null }
        return answered()!!["responded_message"] as Map<*, *>
    }

    @Test
    fun selectCardSendsTheTappedOption() {
        startChat()
        operatorSends("select", "Which colour do you like?")
        tapText("Green")
        val answer = answer()
        assertEquals("select", answer["type"])
        assertEquals("green", (answer["value"] as Map<*, *>)["value"])
        assertEquals("Green", (answer["value"] as Map<*, *>)["label"])
    }

    @Test
    fun multiSelectCardKeepsItsLimitAndSendsTheChosenOptions() {
        startChat()
        operatorSends("multiselect", "Which colours do you like?")
        tapText("Red")
        tapText("Green")
        tapText("Blue")
        assertEquals(activity.getString(R.string.livechat_widgets_select_limit_exceed), ShadowToast.getTextOfLatestToast())
        tapText(activity.getString(R.string.livechat_dropdown_submit))
        val answer = answer()
        assertEquals("multiple-select", answer["type"])
        assertEquals("Red, Green", answered()!!["message"])
    }

    @Test
    fun dropdownCardNeedsItsMinimumThenSendsTheChoice() {
        startChat()
        operatorSends("dropdown", "Which size do you need?")
        tapText("Choose a size")
        val dialog = ShadowDialog.getLatestDialog()
        assertNotNull("the options open in a dialog", dialog)
        val submit = dialog.findViewById<TextView>(R.id.siq_dialog_dropdown_submit)
        submit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.minimum_selections_are_required, 1), ShadowToast.getTextOfLatestToast())
        assertNull(answered())
        val medium = viewWithText(dialog.window!!.decorView, "Medium")!!
        var row: View = medium
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        submit.performClick()
        val answer = answer()
        assertEquals("drop-down", answer["type"])
        assertEquals("Medium", answered()!!["message"])
    }

    @Test
    fun emailCardChecksTheAddressBeforeSending() {
        startChat()
        operatorSends("email", "Where can we email you?")
        val input = activity.findViewById<EditText>(R.id.siq_chat_card_input_email_edittext)
        input.setText("ann@")
        activity.findViewById<View>(R.id.siq_chat_card_input_send_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val error = activity.findViewById<TextView>(R.id.siq_chat_card_input_errorview)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals("Please enter a valid email address", error.text.toString())
        input.setText("ann@example.com")
        activity.findViewById<View>(R.id.siq_chat_card_input_send_button).performClick()
        val answer = answer()
        assertEquals("email", answer["type"])
        assertEquals("ann@example.com", (answer["value"] as Map<*, *>)["value"])
    }

    @Test
    fun ratingCardSendsTheTappedStars() {
        startChat()
        operatorSends("rating", "How would you rate us?")
        assertEquals(View.GONE, activity.findViewById<View>(R.id.siq_rating_star_parent_6).visibility)
        activity.findViewById<View>(R.id.siq_rating_star_parent_4).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val answer = answer()
        assertEquals("star-rating", answer["type"])
        assertEquals("4", (answer["value"] as Map<*, *>)["value"])
    }
}
