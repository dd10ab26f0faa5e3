/*
 * Each test builds a chat through ChatPluginSupport, has the server push an event, and waits for
 * the screen, the local store or the preferences to show it. The events are an operator joining,
 * typing, messages, deletes, transfers, ends and queue changes. Waits use idleUntil with a
 * condition, or idleFor a fixed time where the check is that nothing changes. Some tests leave the
 * screen and reopen it through the plugin's showPayloadChat, taking the activity the main activity
 * starts next. Tests that change server-wide settings such as busy operators or response time set
 * them back.
 */
package app.chat4

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.appsbunches.alreefstore.R
import app.message.DisplayName
import com.google.gson.Gson
import com.zoho.livechat.android.utils.LiveChatUtil
import keys.PreferenceKey
import kotlinx.coroutines.runBlocking
import local.MessagesLocalDataSource
import network.NetworkTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The chat screen's live updates ("receivelivechat" to ChatIntentHandler): the operator who
 * joins, their typing and the chat's end, as the chat server stand-in pushes them.
 */
@RunWith(RobolectricTestRunner::class)
class ChatLiveUpdatesTest {
    private val chat = ChatPluginSupport()

    @After
    fun tearDown() = chat.tearDown()

    /**
     * Null when the toolbar or its subtitle is missing, which the tests read as no typing shown.
     */
    private fun subtitle() = chat.fragment.toolbar?.subtitle?.toString()

    @Test
    fun operatorJoinsTypesRepliesAndEndsTheChat() {
        val conversationId = chat.acceptedChat("Do you ship to Dubai?")
        assertEquals("You are now connected to Sara", chat.text(R.id.siq_chat_connected_text))
        assertEquals("Sara", chat.activity.supportActionBar!!.title)

        chat.server.operatorTyping(conversationId, true)
        chat.idleUntil { subtitle() != null }
        assertEquals("Typing…", subtitle())

        chat.server.operatorMessage(conversationId, "We do, in two days.")
        chat.idleUntil { "We do, in two days." in chat.rows() }
        // The operator's message clears the typing subtitle that was set just before.
        assertNull(subtitle())
        // Read on the open screen: the operator is told.
        chat.idleUntil { chat.server.messages(conversationId).last()["read"] == true }
        assertEquals(true, chat.server.messages(conversationId).last()["read"])

        chat.server.endChat(conversationId)
        chat.idleUntil { chat.shown(R.id.siq_chat_ended_banner) }
        assertTrue(chat.shown(R.id.siq_chat_ended_banner))
        assertFalse(chat.shown(R.id.siq_chat_input_layout))
        // Once the chat has ended, the input and the connected banner both go while the ended
        // banner shows.
        assertFalse(chat.shown(R.id.siq_chat_connected_banner))
    }

    @Test
    fun anEndedChatsReopenHelpTappedTakesTheMessageThatReopensIt() {
        val conversationId = chat.startChat("Do you ship to Dubai?") {
            // The reopen component is made visible before the chat starts, so it is in place when
            // the chat later ends.
            call("salesiq_chat", "setChatComponentVisibility", mapOf("component_name" to "reopen", "visible" to true))
        }
        chat.server.accept(conversationId, "Sara")
        chat.server.endChat(conversationId)
        chat.idleUntil { chat.shown(R.id.siq_chat_reopen_text) }
        chat.activity.findViewById<View>(R.id.siq_chat_reopen_text).performClick()
        // Tapping the reopen text brings the input back at once, before anything has gone to the
        // server.
        assertTrue(chat.shown(R.id.siq_chat_input_layout))

        chat.activity.findViewById<android.widget.EditText>(R.id.siq_chat_message_input).setText("And to Abu Dhabi?")
        chat.activity.findViewById<View>(R.id.siq_chat_send_button).performClick()
        // Waits on both the message reaching the server and the input staying shown, so the checks
        // after it run on a settled screen.
        chat.idleUntil { chat.server.messages(conversationId).any { it["message"] == "And to Abu Dhabi?" } && chat.shown(R.id.siq_chat_input_layout) }
        // The message sent from the reopened input puts the chat back to "open" on the server.
        assertEquals("open", chat.server.status(conversationId))
        assertTrue(chat.shown(R.id.siq_chat_input_layout))
    }

    @Test
    fun theBotsChatIsHandedToAnOperatorFromTheMenuOnceTheBotLastSpoke() {
        val conversationId = chat.acceptedChat("Is my order on its way?")
        // A local function, so each call finds the menu item afresh.
        fun handOff() = chat.fragment.toolbar!!.menu.findItem(R.id.siq_menu_hand_off)
        // Right after the accept, no hand-off is offered; it only appears once the bot has sent a
        // message.
        assertFalse(handOff().isVisible)

        chat.server.botMessage(conversationId, "Let me check that for you.")
        chat.idleUntil { handOff().isVisible }
        // With no operator online, the server's refusal (6015) is told and the bot keeps the chat.
        chat.server.setOperatorsOnline(false)
        // clickMenuItem fires the item through the activity's shadow, as a tap on the toolbar menu
        // would.
        org.robolectric.Shadows.shadowOf(chat.activity).clickMenuItem(R.id.siq_menu_hand_off)
        chat.idleUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null }
        assertEquals("No one is online in that department right now.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // After the refusal the chat stays "open" and is not moved to waiting.
        assertEquals("open", chat.server.status(conversationId))

        chat.server.setOperatorsOnline(true)
        org.robolectric.Shadows.shadowOf(chat.activity).clickMenuItem(R.id.siq_menu_hand_off)
        // Waits until both the server has the chat waiting and the item is hidden again.
        chat.idleUntil { chat.server.status(conversationId) == "waiting" && !handOff().isVisible }
        assertEquals("waiting", chat.server.status(conversationId))
        assertFalse("the waiting chat offers no operator again", handOff().isVisible)
    }

    @Test
    fun theOperatorsDeleteOnTheChannelSaysSoInTheOpenChat() {
        val conversationId = chat.acceptedChat("Do you ship to Dubai?")
        chat.server.operatorMessage(conversationId, "We do, in two days.")
        chat.idleUntil { "We do, in two days." in chat.rows() }

        // The real-time "messagedelete" (MessageSyncContinuation) marks the row deleted.
        chat.server.deleteOperatorMessage(conversationId)
        chat.idleUntil { "This message has been deleted" in chat.rows() }
        // The rows are the assertion message, so a failing run shows what the list held.
        assertTrue(chat.rows().toString(), "This message has been deleted" in chat.rows())
        assertFalse("We do, in two days." in chat.rows())
    }

    @Test
    fun aTransferAcceptedOnTheChannelShowsInTheOpenChat() {
        val conversationId = chat.acceptedChat("Do you ship to Dubai?")

        // The real-time "supportaction" (ChatActionSuspendTask): its info row, and the chat's new operator.
        chat.server.transferChat(conversationId, "Omar")
        chat.idleUntil { "Omar accepted the transfer" in chat.rows() }
        assertTrue(chat.rows().toString(), "Omar accepted the transfer" in chat.rows())
        // The transfer also changes the attender email stored for the chat locally.
        assertEquals("omar@alreef.example", LiveChatUtil.getChatFromConvID("order-42")!!.attenderEmail)
    }

    @Test
    fun aMessageTheOperatorDeletesSaysSoInItsRow() {
        chat.acceptedChat("Do you ship to Dubai?")
        // The chid is read before leaving the screen, because the push payloads below need it.
        val chid = LiveChatUtil.getChatFromConvID("order-42")!!.chid!!
        // Away from the chat, the operator's message comes by push, and then its delete (type 63).
        chat.leave()
        // Each push carries the message in addInfo and its type in rfid, both for the same chid;
        // only the mtype differs between the two calls.
        fun push(type: Int) = chat.call("salesiq_push", "processNotification", mapOf("msg" to "We do, in two days.",
            "addInfo" to """{"chid": "$chid", "dname": "Sara", "msguid": "u1", "rmsg": "We do, in two days.", "t": 1}""",
            "rfid" to """{"mtype": $type, "chid": "$chid"}"""))
        push(1)
        // The unread count rises by one for each push, to 1 after the message and 2 after the
        // delete, so each wait confirms that push was handled before the next is sent.
        chat.idleUntil { LiveChatUtil.getChat(chid)!!.unreadCount == 1 }
        push(63)
        chat.idleUntil { LiveChatUtil.getChat(chid)!!.unreadCount == 2 }

        chat.call("salesiq_chat", "showPayloadChat", mapOf("type" to "chat", "payload" to mapOf("chatId" to chid)))
        // showPayloadChat has the main activity start the chat screen; nextStarted takes that
        // intent and open builds the activity from it.
        chat.activity = chat.open(NetworkTestSupport.nextStarted(chat.main))
        chat.idleUntil { "This message has been deleted" in chat.rows() }
        assertTrue(chat.rows().toString(), "This message has been deleted" in chat.rows())
    }

    @Test
    fun theWaitForAnOperatorIsCountedDownUntilOneJoins() {
        val conversationId = chat.startChat("Do you ship to Dubai?") { call("salesiq_chat", "setChatWaitingTime", 60) }
        chat.idleUntil { chat.shown(R.id.siq_chat_queue_layout) }
        // The queue text is the assertion message, so a failing run shows what the queue said.
        assertTrue(chat.text(R.id.siq_chat_queue_text), chat.shown(R.id.siq_chat_queue_layout))
        chat.server.accept(conversationId, "Sara")
        chat.idleUntil { chat.shown(R.id.siq_chat_connected_banner) }
        assertFalse(chat.shown(R.id.siq_chat_queue_layout))
    }

    @Test
    fun aWaitingChatsScreenOpenedAgainCountsTheWaitDownUntilAnOperatorJoins() {
        val conversationId = chat.startChat("Do you ship to Dubai?") { call("salesiq_chat", "setChatWaitingTime", 60) }
        chat.idleUntil { chat.shown(R.id.siq_chat_queue_layout) }
        chat.leave()
        chat.call("salesiq_chat", "showPayloadChat", mapOf("type" to "chat", "payload" to mapOf("chatId" to "order-42")))
        chat.activity = chat.open(NetworkTestSupport.nextStarted(chat.main))
        // Counting is recognised by the queue text's prefix, not its full text, since the time
        // left keeps changing.
        val counting = { chat.shown(R.id.siq_chat_queue_layout) && chat.text(R.id.siq_chat_queue_text).startsWith("An operator will be with you in") }
        chat.idleUntil(counting)
        assertTrue(chat.text(R.id.siq_chat_queue_text), counting())
        chat.server.accept(conversationId, "Sara")
        chat.idleUntil { chat.shown(R.id.siq_chat_connected_banner) }
        assertFalse(chat.shown(R.id.siq_chat_queue_layout))
        // Once an operator joins, the fragment's wait timer is cleared.
        assertNull(chat.fragment.endWaitingTimer)
    }

    @Test
    fun aChatNoOperatorTookIsMissedItsWaitEndsAndTheAppIsTold() {
        val conversationId = chat.startChat("Do you ship to Dubai?") { call("salesiq_chat", "setChatWaitingTime", 60) }
        chat.idleUntil { chat.shown(R.id.siq_chat_queue_layout) }
        val events = java.util.concurrent.CopyOnWriteArrayList<String>()
        // Each event is recorded as its name followed by the missed chat's chid.
        LiveChatUtil.chatEventListener = LiveChatUtil.ChatEventListener { event, missed -> events.add("$event ${missed.chid}") }
        try {
            chat.server.missChat(conversationId)
            chat.idleUntil { !chat.shown(R.id.siq_chat_queue_layout) }
        } finally {
            // Cleared in finally, so a failure does not leave the listener set for later tests.
            LiveChatUtil.chatEventListener = null
        }
        val chid = chat.fragment.chat!!.chid
        assertEquals(listOf("CHAT_MISSED $chid"), events)
        assertEquals(3, LiveChatUtil.getChat(chid)!!.status)
        assertFalse(chat.shown(R.id.siq_chat_queue_layout))
    }

    @Test
    fun aChatInTheQueueShowsItsPlaceMovingUpUntilAnOperatorJoins() {
        var ahead = ""
        val conversationId = chat.startChat("Do you ship to Dubai?") {
            server.setOperatorsBusy(true)
            // The other visitor's chat is started while operators are busy, so both chats queue;
            // its id is kept so it can be accepted later.
            ahead = server.otherVisitorWaits("Is the shop open?")
        }
        // Busy is turned off once the chat has started, so later tests do not inherit it, while
        // both chats stay in the queue.
        chat.server.setOperatorsBusy(false)
        chat.idleUntil { chat.shown(R.id.siq_chat_queue_layout) }
        // Chats other tests left waiting stand ahead too: the place is counted from what shows.
        val place = Regex("You are number (\\d+) in the queue").find(chat.text(R.id.siq_chat_queue_text))!!.groupValues[1].toInt()
        assertTrue(place >= 2)
        chat.server.accept(ahead, "Omar")
        // Waits for any change of the text, then checks that the place moved up by exactly one.
        chat.idleUntil { chat.text(R.id.siq_chat_queue_text) != "You are number $place in the queue" }
        assertEquals("You are number ${place - 1} in the queue", chat.text(R.id.siq_chat_queue_text))
        chat.server.accept(conversationId, "Sara")
        chat.idleUntil { chat.shown(R.id.siq_chat_connected_banner) }
        assertFalse(chat.shown(R.id.siq_chat_queue_layout))
    }

    @Test
    fun aQueuedChatCountsDownTheWaitItsPlaceGivesWhereTheServerTellsTheTimeEachPlaceTakes() {
        // startChat is wrapped in try/finally so the busy flag and the response time are set back
        // even if starting fails.
        val conversationId = try {
            chat.startChat("Do you ship to Dubai?") {
                server.setOperatorsBusy(true)
                // With an average response time of 60 per place, the queue place is shown as a
                // wait counting down rather than as a number in the queue.
                server.setAverageResponseTime(60)
            }
        } finally {
            chat.server.setOperatorsBusy(false)
            chat.server.setAverageResponseTime(0)
        }
        chat.idleUntil { chat.text(R.id.siq_chat_queue_text).startsWith("An operator will be with you in") }
        assertTrue(chat.text(R.id.siq_chat_queue_text), chat.shown(R.id.siq_chat_queue_layout) &&
            chat.text(R.id.siq_chat_queue_text).startsWith("An operator will be with you in"))
        chat.server.accept(conversationId, "Sara")
        chat.idleUntil { chat.shown(R.id.siq_chat_connected_banner) }
        assertFalse(chat.shown(R.id.siq_chat_queue_layout))
    }

    @Test
    fun theVisitorsDetailsTheOperatorCorrectsAreKeptAndNameTheirMessages() {
        val conversationId = chat.acceptedChat("Do you ship to Dubai?")
        val chid = chat.fragment.chat!!.chid
        chat.server.updateVisitorDetails(conversationId, "Mona Ali", "mona@example.com", "+971500000001")
        // Waits on the phone number; the name and email come in the same update, so they are
        // checked right after.
        chat.idleUntil { PreferenceKey.VisitorPhone.getString(null) == "+971500000001" }
        assertEquals("Mona Ali", PreferenceKey.VisitorName.getString(null))
        assertEquals("mona@example.com", PreferenceKey.VisitorEmail.getString(null))
        // The visitor's own messages in the chat carry the new name.
        val visitorId = LiveChatUtil.getAnnonID()
        // Reads every stored message and keeps only those of this chat.
        val rows = runBlocking { MessagesLocalDataSource().getMessages().data!! }.filter { it.chatId == chid }
        // At least one row must be the visitor's, so the loop below cannot pass on an empty list.
        assertTrue(rows.toString(), rows.any { it.sender == visitorId })
        rows.filter { it.sender == visitorId }.forEach {
            // displayName is stored as JSON, and its text field must carry the corrected name.
            assertEquals("Mona Ali", Gson().fromJson(it.displayName, DisplayName::class.java).text)
        }
    }

    @Test
    fun theAppCanHideTheWaitingTime() {
        chat.startChat("Do you ship to Dubai?") {
            call("salesiq_chat", "setChatWaitingTime", 60)
            call("salesiq_chat", "hideQueueTime", true)
        }
        // A fixed wait, since the check is that the queue layout never appears.
        chat.idleFor(1000)
        assertFalse(chat.shown(R.id.siq_chat_queue_layout))
    }

    @Test
    fun botsMessageShowsTheTypingDotsUntilItsDelayEnds() {
        val conversationId = chat.acceptedChat("Is my order on its way?")
        // The dots pulse without end while they show (the screen's frames run on meanwhile), so
        // the rows that come and go are recorded as the list lays them out.
        val typingRows = ArrayList<View>()
        chat.list.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                // Only rows that hold the first typing dot are kept.
                if (view.findViewById<View>(R.id.siq_typing_dot_1) != null) typingRows.add(view)
            }
            override fun onChildViewDetachedFromWindow(view: View) {}
        })

        chat.server.botMessage(conversationId, "Let me check that for you.")
        chat.idleUntil { "Let me check that for you." in chat.rows() }

        // Exactly one typing row was laid out, and it has been detached by the time the bot's text
        // shows.
        assertEquals(1, typingRows.size)
        assertFalse(typingRows[0].isAttachedToWindow)
        assertTrue("Let me check that for you." in chat.rows())
    }

    @Test
    fun typingInAnotherChatAndEndOfAnotherChatLeaveTheScreenAsItIs() {
        val conversationId = chat.acceptedChat("Hello")

        fun broadcast(vararg extras: Pair<String, Any>) {
            val intent = Intent("receivelivechat")
            // Booleans are put as boolean extras; every other value is put as its string.
            extras.forEach { (key, value) -> if (value is Boolean) intent.putExtra(key, value) else intent.putExtra(key, value.toString()) }
            LocalBroadcastManager.getInstance(chat.activity).sendBroadcast(intent)
        }
        // Both broadcasts name a chid other than the open chat's, so the open screen must ignore
        // them.
        broadcast("message" to "ontyping", "chid" to "ch-other", "typing" to true)
        broadcast("message" to "refreshchat", "chid" to "ch-other", "endchat" to true)
        // A fixed wait, as the checks below are that nothing on the screen changed.
        chat.idleFor(1000)

        assertNull(subtitle())
        assertTrue(chat.shown(R.id.siq_chat_input_layout))
        assertFalse(chat.shown(R.id.siq_chat_ended_banner))
    }
}
