/*
 * Drives the consent flow end to end through one ChatPluginSupport. openChatScreen fills its
 * server, main activity and chat activity fields in a fixed order, and tearDown releases them
 * after each test. The server is told to require consent before the SDK's content provider and
 * MainActivity are set up, so the init call already sees that setting. Init must reply "success
 * InitSuccess" and registration must finish before the chat screen is opened. The test sends a
 * message and declines the dialog, checks that nothing reached the server and that the text stayed
 * in the input, then sends again and accepts.
 */
package app.chat4

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.appsbunches.alreefstore.MainActivity
import com.appsbunches.alreefstore.R
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import network.NetworkTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import wmsconnector.WmsConnector

/**
 * The chat consent (GDPR): with the SDK started through the plugin, where the portal asks the
 * visitor's consent, the chat screen's first message waits on it before the chat starts on the
 * chat server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ChatConsentTest {
    private val chat = ChatPluginSupport()

    @After
    fun tearDown() = chat.tearDown()

    /** Starts the app and the SDK (the portal asking consent) and opens the chat screen with no chat yet. */
    private fun openChatScreen() {
        WmsConnector.reset()
        chat.server = NetworkTestSupport.startServer()
        chat.server.setChatConsentRequired(true)
        // Cleared so the provider set up on the next line starts from no application manager of
        // its own.
        MobilistenInitProvider.applicationManager = null
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java, "com.appsbunches.alreefstore.sdkinitprovider")
        chat.main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        chat.call("salesiq", "init", mapOf("appKey" to "alreef_eu", "accessKey" to "access-key"))
        // Init answers through the plugin's reply list, and the first reply is taken off so later
        // checks start from an empty list.
        chat.idleUntil { chat.replies.isNotEmpty() }
        assertEquals("success InitSuccess", chat.replies.removeAt(0))
        NetworkTestSupport.awaitRegistrationEnd()
        chat.activity = chat.open(Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java).putExtra("chid", "temp_chid"))
        // The screen can only be driven once its fragment is attached, so the test waits for it
        // before returning.
        chat.idleUntil { chat.activity.supportFragmentManager.fragments.isNotEmpty() }
    }

    private fun send(text: String) {
        chat.activity.findViewById<EditText>(R.id.siq_chat_message_input).setText(text)
        chat.activity.findViewById<View>(R.id.siq_chat_send_button).performClick()
    }

    /**
     * A chat counts as started once the local chat for the fragment's conversation id has a
     * visitor id; a missing chat gives false through the safe call rather than throwing.
     */
    private fun started() = LiveChatUtil.getChatFromConvID(chat.fragment.conversationId)?.visitorid != null

    @Test
    fun whereThePortalAsksConsentTheFirstMessageWaitsOnIt() {
        openChatScreen()
        send("Where is my order?")
        val consent = ShadowDialog.getLatestDialog() as AlertDialog
        consent.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        chat.idleFor(500)
        // A null latest conversation id shows the decline started no conversation on the server at
        // all.
        assertEquals("declined: nothing is sent", null, chat.server.latestConversationId())
        assertEquals("Where is my order?", chat.activity.findViewById<EditText>(R.id.siq_chat_message_input).text.toString())

        // The second send reuses the text the decline left in the input, so no setText is needed
        // before it.
        chat.activity.findViewById<View>(R.id.siq_chat_send_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        chat.idleUntil { started() }
        assertTrue("accepted: the chat starts", started())
    }
}
