/*
 * Robolectric tests of ConversationManager.openConversationWithRetry against a chat server started
 * through NetworkTestSupport. startServer registers the device, writes the screen name and app id
 * preferences and installs an event listener. newChat or a direct syncConversation seeds
 * ConversationStore with a chat, then start blocks on the suspend call. Results are read from the
 * returned result, the stored chat and the recorded events. tearDown clears the listener and
 * resets WmsConnector, so neither carries into the next test.
 */
package app.chat.reconnect

import network.NetworkTestSupport
import android.app.Application
import app.chat.adapter.ConversationType
import chatserver.ChatServer
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.runBlocking
import livechat.startup.ConversationStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.ChatPreferences
import wmsconnector.WmsConnector

/**
 * Starting a chat through the conversations repository against the server stand-in: the
 * conversation stored and announced, the server's refusal codes handed back, and a chat already
 * known to the server refused without a request.
 */
@RunWith(RobolectricTestRunner::class)
class ConversationManagerTest {
    private val application: Application = RuntimeEnvironment.getApplication()
    private val manager = ConversationManager(application)
    /**
     * Collects each event name with its chat, in arrival order. It is asserted empty when no
     * conversation is created.
     */
    private val events = ArrayList<Pair<String, SalesIQChat>>()

    /**
     * Each test calls this first. The listener is set before any start, so a CHAT_OPEN raised by
     * the call is recorded into events.
     */
    private fun startServer(): ChatServer {
        val server = NetworkTestSupport.startServer()
        NetworkTestSupport.registerDevice()
        ChatPreferences.getPreferences().edit().putString("screenname", NetworkTestSupport.SCREEN).putString("app_id", "app").commit()
        LiveChatUtil.chatEventListener = LiveChatUtil.ChatEventListener { event, chat -> events.add(event to chat) }
        return server
    }

    /** A chat the visitor started on this device, not yet on the server. */
    private fun newChat(key: String) = ConversationStore.syncConversation(SalesIQChat(null, "temp_chid", key, 1L, 1, ConversationType.Chat))

    /**
     * runBlocking turns the suspend call into a plain result for the assertions. The remaining
     * flags and null arguments are identical in every test.
     */
    private fun start(key: String, question: String) = runBlocking {
        manager.openConversationWithRetry(key, question, null, ConversationType.Chat, false, false, null, null, null, null)
    }

    @After
    fun tearDown() {
        LiveChatUtil.chatEventListener = null
        WmsConnector.reset()
    }

    @Test
    fun startedChatIsStoredAndAnnounced() {
        startServer()
        newChat("ack-1")

        val result = start("ack-1", "Where is my order?")

        assertTrue(result.isSuccess)
        // On success, data holds the new chat id, which starts with ch.
        assertTrue((result.data as String).startsWith("ch"))
        // The stored chat is looked up by the key given to start, and its deptid is asserted as 1.
        val stored = ConversationStore.getChatFromConvID("ack-1")!!
        assertEquals("1", stored.deptid)
        // Exactly one event, CHAT_OPEN, carrying the started chat's key.
        assertEquals(listOf("CHAT_OPEN"), events.map { it.first })
        assertEquals("ack-1", events[0].second.convID)
    }

    @Test
    fun serverRefusalsComeBackWithTheirCodes() {
        val server = startServer()
        newChat("ack-a")
        assertTrue(start("ack-a", "First").isSuccess)

        newChat("ack-b")
        // A second chat started while the first is open is refused with code 6500. The third test
        // gets the same code for a chat already on the server.
        assertEquals(6500, start("ack-b", "Second").error!!.code)

        // With operators offline, the refusal code is 1421 instead.
        server.setOperatorsOnline(false)
        newChat("ack-c")
        assertEquals(1421, start("ack-c", "Anyone there?").error!!.code)
    }

    @Test
    fun chatAlreadyOnTheServerIsNotCreatedAgain() {
        startServer()
        // Seeded with a visitor id, chat id ch-9 and status 2, unlike newChat's null visitor,
        // temp_chid and status 1. start then fails with 6500 and raises no event.
        ConversationStore.syncConversation(SalesIQChat("visitor-9", "ch-9", "ack-9", 1L, 2, ConversationType.Chat))

        val result = start("ack-9", "Again")

        assertFalse(result.isSuccess)
        assertEquals(6500, result.error!!.code)
        assertTrue(events.isEmpty())
    }
}
