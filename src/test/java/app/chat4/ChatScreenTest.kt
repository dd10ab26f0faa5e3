/*
 * Drives the chat screen under Robolectric against the test chat server, with its own helpers
 * instead of ChatPluginSupport. Most tests go through openAndSend, which opens ChatActivity for
 * the chid temp_chid and sends a first message. That message starts the conversation on the
 * server. The last test starts the chat through the plugin's startNewChat call instead. Every wait
 * uses idleUntil, because the app's work also runs on other threads, and tearDown ends the screen
 * and the app-scope jobs so the next test begins without them.
 */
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
import org.junit.Assert.assertFalse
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
import com.appsbunches.alreefstore.MainActivity
import com.zoho.livechat.android.provider.MobilistenInitProvider
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Job
import scope.AppScope
import java.time.Duration

/**
 * The chat screen as the app opens it: ChatActivity with a new chat; the visitor types and taps
 * send; the conversation starts on the chat server stand-in and the question's row shows it sent.
 */
@RunWith(RobolectricTestRunner::class)
class ChatScreenTest {
    /**
     * Each test assigns a new server, either in openAndSend or in the plugin test.
     */
    private lateinit var server: ChatServer

    @After
    fun tearDown() {
        // Waits for any chat start to finish before the screen goes.
        NetworkTestSupport.awaitChatStartEnd()
        // A screen left open keeps its chat's start running (holding the open-conversation lock
        // the next test's start waits for): it goes as the user leaving would end it.
        if (::screen.isInitialized) {
            // Only openAndSend sets screen, so the plugin test skips this block. Each lifecycle
            // step is wrapped on its own, so one step throwing does not skip the rest.
            runCatching { screen.pause() }
            runCatching { screen.stop() }
            runCatching { screen.destroy() }
        }
        WmsConnector.reset()
        // The view model collects its chat's transfer progress on the app scope for good; end it.
        AppScope.coroutineContext[Job]!!.children.forEach { it.cancel() }
    }

    /** Runs the main thread until [done] holds (the app's work runs on other threads too). */
    private fun idleUntil(done: () -> Boolean) {
        // After 20 seconds the loop ends without failing; the asserts after each wait report what
        // did not happen.
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            // idleFor advances the paused main looper by 100 ms and runs the tasks that are due.
            // The sleep gives background threads real time to progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private lateinit var activity: ChatActivity
    private lateinit var screen: org.robolectric.android.controller.ActivityController<ChatActivity>
    /**
     * Set by openAndSend and read by row and status.
     */
    private lateinit var list: RecyclerView

    /** Opens the chat screen for a new chat, as ChatStarter does, and sends the first message. */
    private fun openAndSend(text: String): ChatFragment {
        // A channel left open by an earlier start goes to another server.
        WmsConnector.reset()
        // Starts a new server for this test; the visitor id and messages are later read back from
        // it.
        server = NetworkTestSupport.startServer()
        // The device is registered before the screen opens.
        NetworkTestSupport.registerDevice()
        // A real-time channel an earlier test left open belongs to another visitor.
        WmsConnector.reset()
        // Stores the screen name, the app id and an empty channel object; ChatRulesTest shows that
        // this channel object lets a chat start.
        ChatPreferences.getPreferences().edit()
            .putString("screenname", NetworkTestSupport.SCREEN).putString("app_id", "app")
            .putString("android_channel", "{}").commit()
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java)
            .putExtra("chid", "temp_chid").putExtra("mode", "SINGLETASK")
        // setup runs create, start and resume.
        screen = Robolectric.buildActivity(ChatActivity::class.java, intent).setup()
        activity = screen.get()
        // The fragment is attached after setup, so the test waits for it before reading the list
        // or typing.
        idleUntil { activity.supportFragmentManager.fragments.isNotEmpty() }
        list = activity.findViewById<RecyclerView>(R.id.siq_chat_message_list)!!
        send(text)
        // Takes the last attached fragment; the cast fails the test if it is not a ChatFragment.
        return activity.supportFragmentManager.fragments.last() as ChatFragment
    }

    private fun send(text: String) {
        activity.findViewById<EditText>(R.id.siq_chat_message_input).setText(text)
        activity.findViewById<android.view.View>(R.id.siq_chat_send_button).performClick()
    }

    /**
     * Matches the exact text among the attached children, and answers null when none shows it.
     */
    private fun row(text: String) = (0 until list.childCount).map { list.getChildAt(it) }
        .firstOrNull { it.findViewById<TextView>(R.id.siq_message_text).text.toString() == text }

    /**
     * This is null while no attached row shows the text.
     */
    private fun status(text: String) = row(text)?.findViewById<TextView>(R.id.siq_msg_status)?.text?.toString()

    @Test
    fun firstMessageStartsTheChatAndShowsSent() {
        val fragment = openAndSend("Is my order shipped?")
        // The keyboard's enter key hides it.
        val input = activity.findViewById<android.widget.EditText>(R.id.siq_chat_message_input)
        val keyboard = activity.getSystemService(android.view.inputmethod.InputMethodManager::class.java)
        // showSoftInput marks the keyboard as shown, so the check below proves that the enter key
        // hid it.
        keyboard.showSoftInput(input, 0)
        input.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER))
        assertFalse(shadowOf(keyboard).isSoftInputVisible)

        // The status line changes to the sent string only after the server has the message.
        idleUntil { status("Is my order shipped?") == activity.getString(R.string.livechat_message_status_sent) }
        assertEquals(activity.getString(R.string.livechat_message_status_sent), status("Is my order shipped?"))
        // The fragment's conversationId is the key under which the chat is stored.
        val chat = LiveChatUtil.getChatFromConvID(fragment.conversationId)
        assertNotNull(chat?.visitorid)
        // The stored chid no longer begins the way temp_chid does, so it has been replaced by one
        // starting with ch.
        assertTrue(chat!!.chid!!.startsWith("ch"))
    }

    @Test
    fun operatorsReplyShowsAndTheNextMessageIsAcknowledged() {
        val fragment = openAndSend("Hello")
        idleUntil { LiveChatUtil.getChatFromConvID(fragment.conversationId)?.visitorid != null }
        // The server keys its messages by the visitor id, not by the fragment's conversationId.
        val conversationId = LiveChatUtil.getChatFromConvID(fragment.conversationId)!!.visitorid!!

        server.operatorMessage(conversationId, "Hi, how can I help?")
        idleUntil { row("Hi, how can I help?") != null }
        assertNotNull(row("Hi, how can I help?"))
        // The row shows when it came.
        val time = row("Hi, how can I help?")!!.findViewById<TextView>(R.id.siq_msg_time).text.toString()
        // Requires two digits, a colon and two digits at the start, and allows anything after
        // them.
        assertTrue(time, time.matches(Regex("\\d\\d:\\d\\d.*")))
        assertEquals(2, LiveChatUtil.getChatFromConvID(fragment.conversationId)!!.status)
        // Read on the open screen: nothing unread.
        assertEquals(0, LiveChatUtil.getChatFromConvID(fragment.conversationId)!!.unreadCount)

        send("Where is order 42?")
        idleUntil { status("Where is order 42?") == activity.getString(R.string.livechat_message_status_sent) }
        assertEquals(activity.getString(R.string.livechat_message_status_sent), status("Where is order 42?"))
    }

    @Test
    fun aLinkInAMessageOpensWhenTapped() {
        val fragment = openAndSend("Where can I track it?")
        idleUntil { LiveChatUtil.getChatFromConvID(fragment.conversationId)?.visitorid != null }
        server.operatorMessage(LiveChatUtil.getChatFromConvID(fragment.conversationId)!!.visitorid!!, "Track it at https://example.com/track")
        idleUntil { row("Track it at https://example.com/track") != null }
        val text = row("Track it at https://example.com/track")!!.findViewById<TextView>(R.id.siq_message_text)

        // single() throws unless the text carries exactly one URLSpan.
        val link = (text.text as android.text.Spanned).getSpans(0, text.length(), android.text.style.URLSpan::class.java).single()
        // URLSpan.onClick starts an ACTION_VIEW intent for its URL. Robolectric records that
        // intent instead of opening anything.
        link.onClick(text)
        assertEquals("https://example.com/track", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun operatorsReplyToAChatWhoseScreenIsClosedCountsUnread() {
        val fragment = openAndSend("Hello")
        idleUntil { LiveChatUtil.getChatFromConvID(fragment.conversationId)?.visitorid != null }
        // The operator's push goes out on the real-time channel: it is open first.
        idleUntil { WmsConnector.isConnected() }
        val conversationId = LiveChatUtil.getChatFromConvID(fragment.conversationId)!!.visitorid!!
        // The screen is stopped but not destroyed, so the chat counts as closed while the activity
        // still exists.
        screen.pause().stop()

        server.operatorMessage(conversationId, "Your order left today.")
        // The operator's message counts as one unread message, both on the stored chat and on the
        // badge.
        idleUntil { LiveChatUtil.getChatFromConvID(fragment.conversationId)!!.unreadCount == 1 }
        assertEquals(1, LiveChatUtil.getChatFromConvID(fragment.conversationId)!!.unreadCount)
        assertEquals(1, app.notification.BadgeCounter.unreadCount())

        // Back on the chat, it is read.
        screen.start().resume()
        idleUntil { app.notification.BadgeCounter.unreadCount() == 0 }
        assertEquals(0, LiveChatUtil.getChatFromConvID(fragment.conversationId)!!.unreadCount)
        assertEquals(2, LiveChatUtil.getChatFromConvID(fragment.conversationId)!!.status)
    }

    @Test
    fun holdingTheRecordControlSendsAVoiceNote() {
        val fragment = openAndSend("Hello")
        idleUntil { status("Hello") == activity.getString(R.string.livechat_message_status_sent) }
        val conversationId = LiveChatUtil.getChatFromConvID(fragment.conversationId)!!.visitorid!!
        val control = activity.findViewById<android.view.View>(R.id.siq_chat_record_button)
        // Without the microphone the hold asks for it; refused, a dialog points to the settings.
        control.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(android.Manifest.permission.RECORD_AUDIO), asked.requestedPermissions.toList())
        // The denial has to be passed to the activity by hand, so the test can choose the answer.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_DENIED))
        idleUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(activity.getString(R.string.livechat_permission_microphone),
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(android.R.id.message).text.toString())
        // Dismissed so that no dialog from the refusal stays open.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss()

        shadowOf(activity.application).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        control.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        // The press is released 500 ms after it began, going by the events' times.
        control.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 500, android.view.MotionEvent.ACTION_UP, 1f, 1f, 0))
        // The voice note is sent on release, so the test waits for an audio message on the server.
        idleUntil { server.messages(conversationId).any { it["type"] == "audio" } }

        val sent = server.messages(conversationId).single { it["type"] == "audio" }
        assertEquals("Voice note.mp3", (sent["file"] as Map<*, *>)["file_name"])
    }

    @Test
    fun startNewChatFromThePluginOpensTheScreenAndAnswersWithTheStartedChat() {
        WmsConnector.reset()
        server = NetworkTestSupport.startServer()
        MobilistenInitProvider.applicationManager = null
        // Creates the init provider under the app's authority.
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java, "com.appsbunches.alreefstore.sdkinitprovider")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // CopyOnWriteArrayList lets the waits below read the list while replies are being added.
        val replies = java.util.concurrent.CopyOnWriteArrayList<String>()
        // Sends a MethodCall through the engine's Dart executor on the given channel and records
        // its outcome as a string.
        fun call(channel: String, method: String, arguments: Any?) =
            main.flutterEngine.dartExecutor.send(channel, MethodCall(method, arguments), object : MethodChannel.Result {
                override fun success(result: Any?) { replies.add("success $result") }
                override fun error(code: String?, message: String?, details: Any?) { replies.add("error $code $message") }
                override fun notImplemented() { replies.add("not implemented") }
            })
        call("salesiq", "init", mapOf("appKey" to "alreef_eu", "accessKey" to "access-key"))
        idleUntil { replies.isNotEmpty() }
        // Removing the init reply means the next wait ends only on startNewChat's reply.
        assertEquals("success InitSuccess", replies.removeAt(0))

        call("salesiq_chat", "startNewChat", mapOf("question" to "Do you ship to Dubai?", "custom_chat_id" to "order-42"))
        // The plugin's startNewChat starts an activity; the test takes the intent it started.
        val opened = NetworkTestSupport.nextStarted(main)
        assertEquals(ChatActivity::class.java.name, opened.component!!.className)
        // Robolectric does not launch the started intent itself, so the test builds the activity
        // from it.
        activity = Robolectric.buildActivity(ChatActivity::class.java, opened).setup().get()
        idleUntil { replies.isNotEmpty() }

        // Exactly one reply comes, and it is a success.
        assertTrue(replies.single(), replies.single().startsWith("success"))
        // The chat is stored under the custom chat id passed in the call, and holds the question
        // and a visitor id.
        val chat = LiveChatUtil.getChatFromConvID("order-42")!!
        assertEquals("Do you ship to Dubai?", chat.question)
        assertNotNull(chat.visitorid)
    }
}
