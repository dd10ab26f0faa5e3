package availability

import android.os.Looper
import app.chat.model.ChatMode
import app.chat.status.ChatStatus
import app.result.CodedResult
import audio.playback.CallState
import chatserver.ChatServer
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import lifecycle.ApplicationManager
import network.NetworkTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.ChatPreferences
import state.LiveChatState

/**
 * The availability check against the server stand-in: the status follows the brand's operators
 * (the app hears when they come online or go offline), with the form for it fetched and shown;
 * a failed form fetch fails the check.
 */
@RunWith(RobolectricTestRunner::class)
class ChatAvailabilityTest {
    private lateinit var server: ChatServer
    private val heard = mutableListOf<Any?>()

    @Before
    fun setUp() {
        server = NetworkTestSupport.startServer()
        NetworkTestSupport.registerDevice()
        ChatPreferences.getPreferences().edit().putString("screenname", NetworkTestSupport.SCREEN).putString("app_id", "store").commit()
        LiveChatState.forms = null
        CallState.lastOnline = null
        MobilistenInitProvider.applicationManager = ApplicationManager(RuntimeEnvironment.getApplication())
        LiveChatUtil.salesIQEventListener = LiveChatUtil.SalesIQEventListener { event, _, _ -> heard += event }
    }

    /** The check on the IO pool, while this (main) thread runs what it posts: events, the action. */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun check(mode: ChatMode): Result<Pair<ChatStatus, Boolean>> {
        val check = CoroutineScope(Dispatchers.IO).async {
            ChatAvailability.checkAvailability(mode, null, true) { heard += it.failure ?: it.value }
        }
        while (!check.isCompleted) shadowOf(Looper.getMainLooper()).idle()
        return check.getCompleted()
    }

    @Test
    fun statusFollowsTheOperatorsAndItsFormIsShown() {
        assertEquals(Pair(ChatStatus.Online, true), check(ChatMode.Chat).getOrNull())
        server.setOperatorsOnline(false)
        assertEquals(Pair(ChatStatus.CallOffline, true), check(ChatMode.Audio).getOrNull())
        assertEquals(listOf("OPERATOR_ONLINE", Pair(ChatStatus.Online, true), "OPERATOR_OFFLINE", Pair(ChatStatus.CallOffline, true)), heard)
    }

    @Test
    fun aFailedFormFetchFailsTheCheck() {
        // The server no longer knows the visitor: the brands and the form are refused.
        ChatPreferences.getPreferences().edit().remove("annonid").commit()
        assertTrue(check(ChatMode.Chat).isFailure)
        assertEquals(listOf<Any?>(CodedResult.FORM_ERROR), heard)
    }
}
