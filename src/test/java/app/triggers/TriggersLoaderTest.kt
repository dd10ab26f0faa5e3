package app.triggers

import network.NetworkTestSupport
import android.app.Application
import chatserver.ChatServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.ChatPreferences
import triggerevents.TriggerEvent
import triggersrepository.TriggersRepository
import triggersrepository.TriggersRemoteDataSource

/**
 * Initiating a trigger against the server stand-in: the server fires the action's trigger into the
 * conversation under the acknowledgement key, and the fired trigger is kept for its event (what a
 * conversation opened later is matched against); a kept trigger sent along must still be the
 * action's.
 */
@RunWith(RobolectricTestRunner::class)
class TriggersLoaderTest {
    private val application: Application = RuntimeEnvironment.getApplication()
    private lateinit var server: ChatServer
    private val repository = TriggersRepository.getInstance()

    @Before
    fun setUp() {
        server = NetworkTestSupport.startServer()
        NetworkTestSupport.registerDevice()
        ChatPreferences.getPreferences().edit().putString("screenname", NetworkTestSupport.SCREEN).commit()
    }

    @Test
    fun firedTriggerIsKeptForItsEvent() = runBlocking {
        val event = TriggerEvent.from("clicked")!!
        assertNull(repository.getTrigger(event).data)
        val result = repository.initiateTrigger(event, null, null, "ack-1", "en", false, false, false, false)
        assertTrue(result.isSuccess)
        val fired = result.data as TriggersRemoteDataSource.TriggerResponse
        assertEquals("ack-1", fired.chatId)
        assertEquals(fired.triggerId to fired.message, repository.getTrigger(event).data)

        // The kept trigger is sent along and still matches; another event's kept id would not.
        assertTrue(repository.initiateTrigger(event, null, null, "ack-1", "en", false, true, false, false).isSuccess)
        repository.saveTrigger(event, "stale", null)
        assertFalse(repository.initiateTrigger(event, null, null, "ack-1", "en", false, true, false, false).isSuccess)
    }
}
