/*
 * Robolectric tests of two conversation tasks. ConfigValueSaveTask, given the conversation key and
 * an id, joins that conversation in ChatSessionHolder's state. ValidateConversationDeletionTask
 * removes stored chats missing from the list it is given. setUp points AppContextHolder at the
 * current test's application and clears the ConversationManager singleton, so
 * getConversationManager builds a new one. Each task's run is a suspend call awaited with
 * runBlocking.
 */
package app.chat2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.chat.adapter.ConversationType
import app.chat.reconnect.ConversationManager
import appcontext.AppContextHolder
import com.zoho.livechat.android.models.SalesIQChat
import kotlinx.coroutines.runBlocking
import livechat.startup.ConversationStore
import network.NetworkTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.ChatPreferences
import session.ChatSessionHolder

/**
 * The chat API's conversation tasks through ChatConfig's use cases: joining a conversation on the
 * server stand-in, and dropping the stored open conversations the server no longer lists.
 */
@RunWith(RobolectricTestRunner::class)
class ConversationTasksTest {

    @Before
    fun setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        // The repository of an earlier test holds that test's application.
        ConversationManager.instance = null
    }

    @Test
    fun savedValueJoinsThatConversation() {
        // The conversation must first exist on the server. It is started through the manager from
        // a stored temp_chid chat, and its id is taken as the server's latest.
        val server = NetworkTestSupport.startServer()
        NetworkTestSupport.registerDevice()
        // The sid preference is written alongside the screen name and app id.
        ChatPreferences.getPreferences().edit().putString("screenname", NetworkTestSupport.SCREEN)
            .putString("app_id", "app").putString("sid", "s1").commit()
        ConversationStore.syncConversation(SalesIQChat(null, "temp_chid", "ack-j", 1L, 1, ConversationType.Chat))
        val started = runBlocking {
            AppContextHolder.getConversationManager(RuntimeEnvironment.getApplication())
                .openConversationWithRetry("ack-j", "Is it in stock?", null, ConversationType.Chat, false, false, null, null, null, null)
        }
        assertTrue(started.isSuccess)
        val conversationId = server.latestConversationId()

        // The conversation key with the server's id makes the task join it. The joined ids are
        // read from the state's current value.
        runBlocking { ConfigValueSaveTask("conversation", conversationId).run() }

        assertTrue(ChatSessionHolder.getState().joinedConversationIds.value.contains(conversationId))
    }

    @Test
    fun conversationsTheServerNoLongerListsAreDropped() {
        // Two stored chats, but only ch-open with v-open is listed below, so ch-gone is the one
        // dropped.
        ConversationStore.syncConversation(SalesIQChat("v-open", "ch-open", "ack-open", 1L, 2, ConversationType.Chat))
        ConversationStore.syncConversation(SalesIQChat("v-gone", "ch-gone", "ack-gone", 1L, 2, ConversationType.Chat))
        val heard = ArrayList<String?>()
        // Records every receivelivechat broadcast by its message extra, so the test can count how
        // often the screens are told.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                heard += intent.getStringExtra("message")
            }
        }, IntentFilter("receivelivechat"))

        // Each pair is a chat id, then a visitor id.
        val listed = listOf(Pair<String?, String?>("ch-open", "v-open"))
        runBlocking { ValidateConversationDeletionTask(listed).run() }
        // LocalBroadcastManager delivers on the main looper, so the looper is idled before heard
        // is checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(ConversationStore.getChat("ch-open"))
        assertNull(ConversationStore.getChat("ch-gone"))
        assertEquals(listOf("validate_conversation_for_deletion"), heard)

        // Nothing left to drop: the screens are not told again.
        runBlocking { ValidateConversationDeletionTask(listed).run() }
        shadowOf(Looper.getMainLooper()).idle()
        // Still one broadcast: the second run with the same list removes nothing and sends none.
        assertEquals(1, heard.size)
    }
}
