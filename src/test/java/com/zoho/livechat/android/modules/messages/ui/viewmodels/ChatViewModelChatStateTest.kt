/*
 * Checks three parts of the chat view model's chat state against one stored conversation, chat9,
 * whose department and queue position are set before it is saved. Preferences are cleared before
 * each test, and the shared form state is reset after each one, because LiveChatState is global
 * and would carry questions into the next test. The view model is built lazily, so it is first
 * created inside a test, after setUp has run.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import app.chat.VisitorChat
import app.chat2.SendMessageTask
import app.conversations.ChatWaitState
import app.result.CodedResult
import app.result.ResultHolder
import appcontext.AppContextHolder
import bk.ChatData
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.domain.entities.InputCardType
import keys.PreferenceKey
import kotlinx.coroutines.runBlocking
import livechat.startup.ConversationStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.ChatPreferences
import state.LiveChatState

/**
 * The chat view model's chat state: the app's start-chat callbacks hear the chat once (or that it
 * is missing); the in-chat form counts as answered once each question was asked in the
 * conversation (for a trigger, skippable ones aside); the waiting message takes the chat's values.
 */
@RunWith(RobolectricTestRunner::class)
class ChatViewModelChatStateTest {
    private val viewModel by lazy { ChatViewModel() }

    @Before
    fun setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        ChatPreferences.getPreferences().edit().clear().commit()
        ConversationStore.syncConversation(SalesIQChat("ack9", "chat9", "conv9", 100L, 1, null).apply {
            departmentName = "Sales"
            queuePosition = 2
        })
    }

    @After
    fun close() {
        LiveChatState.forms = null
        LiveChatState.formMessage = null
    }

    @Test
    fun startChatCallbacksHearTheChatOnceOrThatItIsMissing() = runBlocking {
        val heard = mutableListOf<Any?>()
        // chat9 gets one callback in each map; "gone" has no stored conversation behind it.
        SendMessageTask.sendingTasks["chat9"] = ej.ResultCallback { heard += it.value }
        SendMessageTask.pendingTasks["chat9"] = ej.ResultCallback { heard += it.value }
        SendMessageTask.pendingTasks["gone"] = ej.ResultCallback { heard += it.value }
        viewModel.invokeStartChatCallback("chat9")
        viewModel.invokeStartChatCallback("gone")
        // The expected order is the sending callback with a ChatData, then the pending callback
        // with a VisitorChat carrying the department, then chatNotFound for the unknown id.
        assertEquals("chat9", (heard[0] as ChatData).id)
        assertEquals("Sales", (heard[1] as VisitorChat).departmentName)
        assertSame(CodedResult.chatNotFound, heard[2])
        // Both maps are expected to be empty afterwards, so calling invokeStartChatCallback again
        // would reach no callback.
        assertTrue(SendMessageTask.sendingTasks.isEmpty() && SendMessageTask.pendingTasks.isEmpty())
    }

    @Test
    fun theFormCountsAsAnsweredOnceEachQuestionWasAskedInTheConversation() {
        fun question(type: InputCardType, skippable: Boolean) =
            Form.Message(meta = Form.Message.Meta(Form.Message.Meta.InputCard(type), skippable))
        val email = question(InputCardType.VisitorEmail, true)
        // The offline form has a required name and a skippable email, and formMessage points at
        // the email.
        LiveChatState.forms = hashMapOf("offline" to Form(messages = listOf(question(InputCardType.VisitorName, false), email)))
        LiveChatState.formMessage = email
        // asked stores ack9 as the ongoing conversation key, together with the set of question
        // keys already put to the visitor; commit writes them before the next read.
        fun asked(vararg types: InputCardType) = ChatPreferences.getPreferences().edit()
            .putString(PreferenceKey.OngoingConversationContextAcknowledgementKey.toKey(), "ack9")
            .putStringSet(PreferenceKey.OngoingConversationContextRequestedMessages.toKey(), types.map { InputCardType.getKey(it) }.toSet())
            .commit()
        viewModel.setAcknowledgementKey("ack9")

        asked(InputCardType.VisitorName)
        // With only the name asked, the full check fails, but the trigger check passes because the
        // one missing question is skippable.
        assertFalse(viewModel.isAllFormMessagesReceived(null))
        assertTrue(viewModel.isAllFormMessagesReceivedForTrigger(null))
        asked(InputCardType.VisitorName, InputCardType.VisitorEmail)
        assertTrue(viewModel.isAllFormMessagesReceived(null))
    }

    @Test
    fun theWaitingMessageTakesTheChatsValues() {
        ChatPreferences.getPreferences().edit()
            .putString("android_channel", "{\"chat\":{\"waiting_message\":\"You are number %queue_position% for %department_name%.\"}}")
            .commit()
        // Both placeholders are filled from the stored chat: queue position 2 and department
        // Sales.
        assertEquals("You are number 2 for Sales.", viewModel.getStatusMessage("chat9", ChatWaitState.WaitingMessage))
    }
}
