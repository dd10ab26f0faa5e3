/*
 * Opens an accepted chat and waits until its first message shows among the screen's rows. It then
 * clears the chat's history through the event handler and waits for the rows to empty.
 */
package app.chat.messages2

import app.chat4.ChatPluginSupport
import com.zoho.livechat.android.utils.LiveChatUtil
import events.ChatEventHandler
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Hashtable

/** The chat's history cleared (the real-time "clearhistory"): its stored messages go (DeleteChatHistoryCoroutine) and the open chat shows none. */
@RunWith(RobolectricTestRunner::class)
class ChatHistoryClearTest {
    private val chat = ChatPluginSupport()

    @After
    fun tearDown() = chat.tearDown()

    @Test
    fun aClearedHistoryLeavesTheOpenChatEmpty() {
        chat.acceptedChat("Do you ship to Dubai?")
        chat.idleUntil { "Do you ship to Dubai?" in chat.rows() }
        assertTrue(chat.rows().toString(), "Do you ship to Dubai?" in chat.rows())

        // The clear event names the chat by its chid, so the chid is looked up from the
        // conversation id order-42.
        val chid = LiveChatUtil.getChatFromConvID("order-42")!!.chid!!
        runBlocking { ChatEventHandler.clearHistory(Hashtable<String, Any?>(mapOf("chid" to chid))) }
        // The rows may empty only after later looper work, so the test waits before asserting.
        chat.idleUntil { chat.rows().isEmpty() }
        assertTrue(chat.rows().toString(), chat.rows().isEmpty())
    }
}
