package app.triggers

import chat.injection.WaitingChatRepository
import com.zoho.salesiqembed.android.tracking.UTSAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import network.NetworkTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prefs.ChatPreferences
import triggerevents.TriggerEvent
import triggers.TriggerManager
import triggersrepository.TriggersRepository
import java.util.Hashtable

/**
 * A trigger pushed over the tracking connection for the chat that asked for it: its details are
 * encrypted by the server, kept for its event, and the trigger is executed into the chat (the
 * server opens it under the pending key and keeps the fired trigger); the key is then free.
 */
@RunWith(RobolectricTestRunner::class)
class TrackingTriggerTest {

    @Before
    fun setUp() {
        NetworkTestSupport.startServer()
        NetworkTestSupport.registerDevice()
        ChatPreferences.getPreferences().edit().putString("screenname", NetworkTestSupport.SCREEN).commit()
    }

    @Test
    fun pushedTriggerIsExecutedIntoThePendingChat() = runBlocking {
        val repository = TriggersRepository.getInstance()
        repository.clearTrigger(TriggerEvent.LandedOnApp)
        TriggerManager.lastAcknowledgementKey = "ack-tracking"
        val observing = async(Dispatchers.IO) { TriggerManager.observeTriggerResponse("ack-tracking") }
        withTimeout(10_000) {
            while (UTSAdapter.triggerPushes.subscriptionCount.value == 0) delay(20)
        }
        val data = Hashtable<String, Any>()
        data["action_type"] = "landed_on_app"
        data["triggerid"] = "t1"
        data["attender"] = "Bot"
        data["is_bot"] = true
        data["encrypted_visitor_info"] = "visitor-details"
        assertTrue(UTSAdapter.triggerPushes.tryEmit(UTSAdapter.TriggerPush(1, false, data)))
        withTimeout(20_000) { observing.await() }

        assertTrue((data["encrypted_object"] as String).isNotEmpty())
        val fired = repository.getTrigger(TriggerEvent.LandedOnApp).data
        assertEquals("t1", fired?.first)
        assertNull(WaitingChatRepository.pendingAcknowledgementKey)
    }
}
