package app.chat4

import android.content.Intent
import com.appsbunches.alreefstore.R
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.runBlocking
import messagesdata.ChatRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Paging through a long chat: the screen opened on a chat whose messages are on the chat server
 * shows the newest page; scrolled up to its oldest row, it loads the page before (ChatScrollListener).
 */
@RunWith(RobolectricTestRunner::class)
class ChatPagingTest {
    private val chat = ChatPluginSupport()

    @After
    fun tearDown() = chat.tearDown()

    private fun items() = chat.fragment.adapter!!.items.mapNotNull { it?.content }

    @Test
    fun scrollingUpLoadsTheOlderPage() {
        val conversationId = chat.startChat("Can I see my order history?")
        for (i in 1..70) chat.server.operatorMessage(conversationId, "Order $i")
        chat.idleUntil { "Order 70" in items() }
        // The device forgets the messages: they are on the server only.
        val stored = LiveChatUtil.getChatFromConvID("order-42")!!
        runBlocking { ChatRepository.getInstance(RuntimeEnvironment.getApplication()).deleteMessages(stored.chid!!, conversationId) }
        chat.activity.finish()

        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java)
            .putExtra("chid", stored.chid).putExtra("acknowledgement_key", "order-42")
        chat.activity = chat.open(intent)
        chat.idleUntil { chat.activity.supportFragmentManager.fragments.isNotEmpty() && "Order 70" in items() }
        assertTrue(items().toString(), "Order 70" in items() && "Order 1" !in items())
        assertEquals(50, items().size)

        // Older pages are asked for once the first transcript has come (a second after it).
        chat.idleUntil { chat.fragment.chatViewModel.isMessagesReceivedAfterFirstApi() }
        val list = chat.activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.siq_chat_message_list)
        chat.idleUntil {
            list.scrollToPosition(chat.fragment.adapter!!.itemCount - 1)
            list.scrollBy(0, -10)
            "Order 1" in items()
        }
        assertTrue(items().toString(), "Order 1" in items())
        assertTrue("Can I see my order history?" in items())
    }
}
