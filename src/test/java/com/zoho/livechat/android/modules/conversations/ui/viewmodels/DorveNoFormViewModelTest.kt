package com.zoho.livechat.android.modules.conversations.ui.viewmodels

import android.os.Looper
import app.chat.adapter.ConversationType
import app.chat.status.ChatStatus
import app.message.DeliveryStatus
import app.message.MessageType
import chatserver.ChatServer
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.domain.entities.InputCardType
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.provider.MobilistenInitProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import lifecycle.ApplicationManager
import network.HttpClient
import network.NetworkTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.ChatPreferences
import state.LiveChatState

/**
 * The pre-chat form's view model against the chat server stand-in: the form it loads follows the
 * operators' availability, and when the form changes a field that the visitor could skip before
 * but must give now is refused unless the visitor has given it.
 */
@RunWith(RobolectricTestRunner::class)
class DorveNoFormViewModelTest {
    private lateinit var server: ChatServer
    private val model = DorveNoFormViewModel()

    @Before
    fun setUp() {
        server = NetworkTestSupport.startServer()
        NetworkTestSupport.registerDevice()
        ChatPreferences.getPreferences().edit().putString("screenname", NetworkTestSupport.SCREEN).putString("app_id", "store").commit()
        LiveChatState.forms = null
        MobilistenInitProvider.applicationManager = ApplicationManager(RuntimeEnvironment.getApplication())
    }

    /** The form check on the IO pool, while this (main) thread runs what it posts. */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun formValid(kind: ConversationType?, hasMessage: Boolean): Boolean {
        val check = CoroutineScope(Dispatchers.IO).async { model.isFormValid(kind, null, hasMessage, emptyList()) }
        while (!check.isCompleted) shadowOf(Looper.getMainLooper()).idle()
        return check.getCompleted()
    }

    private fun questions(key: String) = LiveChatState.forms?.get(key)?.messages?.map { it.meta?.inputCard?.type }

    @Test
    fun formFollowsTheOperatorsAndANewlyRequiredFieldLeftEmptyIsRefused() {
        server.setOperatorsOnline(false)
        assertTrue(formValid(null, true))
        // Offline, a message is left: the email may be skipped.
        assertEquals(listOf(InputCardType.VisitorName, InputCardType.VisitorEmail, InputCardType.VisitorPhone), questions("offline"))

        server.setOperatorsOnline(true)
        assertTrue(formValid(ConversationType.Chat, false))
        assertEquals(listOf(InputCardType.VisitorName, InputCardType.VisitorEmail), questions("online"))

        // Online the email is required: refused while the visitor has given only the name.
        assertFalse(model.hasNewRequiredFields(listOf(InputCardType.VisitorName), ChatStatus.Offline, ChatStatus.Online))
        assertTrue(model.hasNewRequiredFields(listOf(InputCardType.VisitorName, InputCardType.VisitorEmail), ChatStatus.Offline, ChatStatus.Online))
    }

    @Test
    fun aMessageWhoseFormCantBeFetchedIsAnsweredWithNoChat() {
        val address = System.getProperty(HttpClient.SERVER_PROPERTY)
        System.setProperty(HttpClient.SERVER_PROPERTY, "http://localhost:" + java.net.ServerSocket(0).use { it.localPort })
        val answers = ArrayList<SalesIQChat?>()
        try {
            val message = Message("ack1", null, "c1", MessageType.Text, DeliveryStatus.Sent, "1", null, null, "Hello", null, 1L, 1L, null, null, null)
            model.submitWithMessage(RuntimeEnvironment.getApplication(), SalesIQChat("c1", "ack1", 1L, 1, ConversationType.Chat), message, emptyList(), { answers.add(it) }, { fail(it.message) })
            val end = System.currentTimeMillis() + 20_000
            while (answers.isEmpty() && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle()
        } finally {
            System.setProperty(HttpClient.SERVER_PROPERTY, address)
        }
        assertEquals(listOf<SalesIQChat?>(null), answers)
    }
}
