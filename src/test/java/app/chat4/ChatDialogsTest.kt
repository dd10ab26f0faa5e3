/*
 * Each test builds its chat through ChatPluginSupport: acceptedChat gives one an operator has
 * joined, and startChat gives one still waiting, optionally with a block run before it starts. The
 * test then drives the screen's menu items and dialogs and checks both the screen and what the
 * server recorded. latestDialog casts ShadowDialog's most recent dialog to AlertDialog, so every
 * step reads whichever dialog the last click opened; a dialog of another type fails the cast. The
 * call test sets the server's call setting back in finally, so later tests do not inherit it.
 */
package app.chat4

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.appsbunches.alreefstore.R
import com.zoho.livechat.android.models.SalesIQChat
import livechat.startup.ConversationStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The chat screen's dialogs from its menu: ending the chat after its confirmation, mailing the
 * transcript to an address (refused for one that is not an address), and calling the operator
 * after the call-recording consent; and the question before a card number is sent.
 */
@RunWith(RobolectricTestRunner::class)
class ChatDialogsTest {
    private val chat = ChatPluginSupport()

    @After
    fun tearDown() = chat.tearDown()

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun endChatAsksFirstThenEndsTheChatOnTheServer() {
        // acceptedChat returns the conversation id that the server checks below are made against.
        val conversationId = chat.acceptedChat("Do you ship to Dubai?")
        assertNotNull("the end-chat item shows as an action", chat.activity.findViewById(R.id.siq_menu_end_chat))

        chat.activity.findViewById<android.view.View>(R.id.siq_menu_end_chat).performClick()
        val dialog = latestDialog()
        assertTrue(dialog.isShowing)
        // Declining first proves the confirmation guards the end: the server still reports the
        // chat as "open" afterwards.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        chat.idleFor(500)
        assertEquals("open", chat.server.status(conversationId))

        chat.activity.findViewById<android.view.View>(R.id.siq_menu_end_chat).performClick()
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        chat.idleUntil { chat.shown(R.id.siq_chat_ended_banner) }
        assertEquals("ended", chat.server.status(conversationId))
        assertFalse(chat.shown(R.id.siq_chat_input_layout))
        // Passes if the end-chat item is gone from the layout or is still there but not shown.
        assertTrue(chat.activity.findViewById<android.view.View>(R.id.siq_menu_end_chat) == null ||
            !chat.activity.findViewById<android.view.View>(R.id.siq_menu_end_chat).isShown)
    }

    @Test
    fun aCardNumberAsksFirstAndIsSentMaskedWhenTheVisitorAsks() {
        // Started with the server's MASKING_PORTAL app key, the portal for which this test expects
        // the card question to come up.
        val conversationId = chat.startChat("Can I pay by card?", appKey = chatserver.ChatServer.MASKING_PORTAL)
        chat.activity.findViewById<EditText>(R.id.siq_chat_message_input).setText("my card is 4111 1111 1111 1111")
        chat.activity.findViewById<android.view.View>(R.id.siq_chat_send_button).performClick()
        // Accepting the question sends the message with all but the last four digits masked, so
        // the sixteen-digit number arrives as twelve stars followed by 1111.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Filters by prefix so only the card message counts, not the one that opened the chat; it
        // is a lambda so each check reads the server afresh.
        val sent = { chat.server.messages(conversationId).map { it["message"] }.filter { it.toString().startsWith("my card") } }
        chat.idleUntil { sent().isNotEmpty() }
        assertEquals(listOf("my card is ************1111"), sent())
    }

    @Test
    fun partsOfTheChatTheAppHidesStayHidden() {
        val conversationId = chat.startChat("Do you ship to Dubai?") {
            // Both components are hidden in the block run before the chat starts, so the screen is
            // built with them already off.
            call("salesiq_chat", "setChatComponentVisibility", mapOf("component_name" to "file_share", "visible" to false))
            call("salesiq_chat", "setChatComponentVisibility", mapOf("component_name" to "end_when_in_queue", "visible" to false))
        }
        assertFalse(chat.shown(R.id.siq_chat_attach_button))
        // The record button staying shown checks that hiding file sharing leaves the other input
        // buttons in place.
        assertTrue(chat.shown(R.id.siq_chat_record_button))
        val endItem = { chat.activity.findViewById<android.view.View>(R.id.siq_menu_end_chat) }
        // With end_when_in_queue off, the end-chat item stays away until an operator accepts.
        assertTrue("no end-chat item while the chat waits", endItem() == null || !endItem().isShown)

        chat.server.accept(conversationId, "Sara")
        chat.idleUntil { endItem()?.isShown == true }
        assertTrue("the end-chat item once an operator joins", endItem().isShown)
        val callItem = chat.activity.findViewById<android.view.View>(R.id.siq_menu_call)
        // The server was not told that operators take calls here, so the call item stays hidden
        // even after the accept.
        assertTrue("no call item for an operator who takes no calls", callItem == null || !callItem.isShown)
    }

    @Test
    fun transcriptIsMailedToTheAddressGivenAndRefusedForAnInvalidOne() {
        val conversationId = chat.startChat("Please mail me this chat")

        chat.activity.findViewById<android.view.View>(R.id.siq_menu_email_transcript).performClick()
        // The bang asserts that the dialog has its email field, so a missing field fails the test
        // at this line.
        latestDialog().findViewById<EditText>(R.id.siq_chat_email_input)!!.setText("not-an-address")
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        chat.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(chat.activity.getString(R.string.livechat_messages_email_failure), ShadowToast.getTextOfLatestToast())
        // The refused address is never sent to the server either.
        assertTrue(chat.server.transcriptsSentTo(conversationId).isEmpty())

        chat.activity.findViewById<android.view.View>(R.id.siq_menu_email_transcript).performClick()
        latestDialog().findViewById<EditText>(R.id.siq_chat_email_input)!!.setText("sara@example.com")
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits on the success toast in particular, because the failure toast from the first try
        // stays the latest toast until then.
        chat.idleUntil { ShadowToast.getTextOfLatestToast() == chat.activity.getString(R.string.livechat_messages_email_success) }
        assertEquals(listOf("sara@example.com"), chat.server.transcriptsSentTo(conversationId))
        assertEquals(chat.activity.getString(R.string.livechat_messages_email_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anOperatorWhoTakesCallsIsCalledOnlyOnceTheVisitorAgreesToTheRecording() {
        val callItem = { chat.activity.findViewById<android.view.View>(R.id.siq_menu_call) }
        // The call setting is changed in the start block, before the chat exists, so the operator
        // who accepts is one who takes calls.
        val conversationId = chat.startChat("May I call you?") { server.setOperatorsTakeCalls(true) }
        try {
            assertTrue("no call item while the chat waits", callItem() == null || !callItem().isShown)
            chat.server.accept(conversationId, "Sara")
            chat.idleUntil { callItem()?.isShown == true }

            callItem().performClick()
            // The consent dialog is waited on before its message is read, since it may not show at
            // once.
            chat.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            assertEquals(chat.activity.getString(R.string.siq_call_recording_consent_message),
                latestDialog().findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
            latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            chat.idleFor(500)
            // Declining starts no new conversation: the latest one on the server is still the
            // chat's own.
            assertEquals("declined: no call", conversationId, chat.server.latestConversationId())

            callItem().performClick()
            chat.idleUntil { latestDialog().isShowing }
            latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // The server has the call before the app stores its answer.
            val call = { chat.server.latestConversationId().takeIf { it != conversationId }?.let { ConversationStore.getChatFromConvID(it) } }
            chat.idleUntil { call()?.media?.status != null }
            assertEquals(SalesIQChat.Media.Status.INITIATED, call()?.media?.status)
        } finally {
            // Set back in finally, so a failed assertion still leaves operators not taking calls.
            chat.server.setOperatorsTakeCalls(false)
        }
    }
}
