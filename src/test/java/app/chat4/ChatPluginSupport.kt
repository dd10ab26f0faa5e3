package app.chat4

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import chatserver.ChatServer
import com.appsbunches.alreefstore.MainActivity
import com.appsbunches.alreefstore.R
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.Job
import network.NetworkTestSupport
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import scope.AppScope
import wmsconnector.WmsConnector
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A chat as the app starts it for the tests of the chat screen: the SDK initialised and the chat
 * started through the chat plugin, the chat screen it opens, and the conversation on the chat
 * server stand-in.
 */
class ChatPluginSupport {
    lateinit var server: ChatServer
    lateinit var main: MainActivity
    lateinit var activity: ChatActivity
    /** The plugin's replies, in the order they came. */
    val replies = CopyOnWriteArrayList<String>()

    /** The screens opened, ended at teardown (a screen left open keeps its chat's start running). */
    private val screens = ArrayList<org.robolectric.android.controller.ActivityController<out android.app.Activity>>()

    /** Opens the chat screen for [intent], as the system would start it. */
    fun open(intent: android.content.Intent): ChatActivity =
        Robolectric.buildActivity(ChatActivity::class.java, intent).setup().also { screens.add(it) }.get()

    /** The visitor leaves the chat screen last opened, back to the app's screen. */
    fun leave() {
        screens.last().pause().stop().destroy()
        screens.first().pause().resume()
    }

    val fragment: ChatFragment get() = activity.supportFragmentManager.fragments.last() as ChatFragment
    val list: RecyclerView get() = activity.findViewById(R.id.siq_chat_message_list)

    fun call(channel: String, method: String, arguments: Any?) =
        main.flutterEngine.dartExecutor.send(channel, MethodCall(method, arguments), object : MethodChannel.Result {
            override fun success(result: Any?) { replies.add("success $result") }
            override fun error(code: String?, message: String?, details: Any?) { replies.add("error $code $message") }
            override fun notImplemented() { replies.add("not implemented") }
        })

    /**
     * Initialises the SDK (for [appKey]), runs [before] (settings, the stand-in's state), starts a chat with
     * [question] (and [more] arguments) and opens the screen; answers the conversation's server id
     * (empty when the start failed).
     */
    fun startChat(question: String, more: Map<String, Any> = emptyMap(), appKey: String = "alreef_eu", before: ChatPluginSupport.() -> Unit = {}): String {
        initialise(appKey)
        before()
        call("salesiq_chat", "startNewChat", mapOf("question" to question, "custom_chat_id" to "order-42") + more)
        activity = open(NetworkTestSupport.nextStarted(main))
        idleUntil { replies.isNotEmpty() && (replies[0].startsWith("error") || LiveChatUtil.getChatFromConvID("order-42")?.visitorid != null) }
        // The operator's side reaches the screen by pushes on the real-time channel: it is open first.
        idleUntil { WmsConnector.isConnected() }
        return LiveChatUtil.getChatFromConvID("order-42")?.visitorid ?: ""
    }

    /** Starts the app and initialises the SDK for [appKey] through the chat plugin, with the chat server stand-in up. */
    fun initialise(appKey: String = "alreef_eu") {
        WmsConnector.reset()
        server = NetworkTestSupport.startServer()
        MobilistenInitProvider.applicationManager = null
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java, "com.appsbunches.alreefstore.sdkinitprovider")
        main = Robolectric.buildActivity(MainActivity::class.java).setup().also { screens.add(it) }.get()
        call("salesiq", "init", mapOf("appKey" to appKey, "accessKey" to "access-key"))
        idleUntil { replies.isNotEmpty() }
        assertEquals("success InitSuccess", replies.removeAt(0))
        NetworkTestSupport.awaitRegistrationEnd()
    }

    /** [startChat] with [question], then the operator Sara accepts it (the connected banner shows); answers the conversation's server id. */
    fun acceptedChat(question: String): String {
        val conversationId = startChat(question)
        server.accept(conversationId, "Sara")
        idleUntil { shown(R.id.siq_chat_connected_banner) }
        return conversationId
    }

    /** The end-chat push of the started chat, as the Dart side hands it to the push channel; answers the chat's id. */
    fun endByPush(): String {
        val chid = LiveChatUtil.getChatFromConvID("order-42")!!.chid!!
        call("salesiq_push", "processNotification", mapOf(
            "msg" to "The chat has ended",
            "addInfo" to """{"groupid": "siq_endchat", "chid": "$chid", "title": "Alreef"}"""
        ))
        return chid
    }

    /** Runs the main thread until [done] holds (the app's work runs on other threads too). */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Lets the app's work run for [millis]. */
    fun idleFor(millis: Long) {
        val end = System.currentTimeMillis() + millis
        idleUntil { System.currentTimeMillis() >= end }
    }

    fun shown(id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** The message rows shown, by their text. */
    fun rows(): List<String> = (0 until list.childCount).map { list.getChildAt(it) }
        .mapNotNull { it.findViewById<TextView>(R.id.siq_message_text)?.text?.toString() }

    fun tearDown() {
        NetworkTestSupport.awaitChatStartEnd()
        screens.asReversed().forEach {
            runCatching { it.pause() }
            runCatching { it.stop() }
            runCatching { it.destroy() }
        }
        NetworkTestSupport.awaitRegistrationEnd()
        WmsConnector.reset()
        // The view model collects its chat's transfer progress on the app scope for good; end it.
        AppScope.coroutineContext[Job]!!.children.forEach { it.cancel() }
    }
}
