package app.chat4

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import chatserver.ChatServer
import com.appsbunches.alreefstore.MainActivity
import com.appsbunches.alreefstore.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import network.NetworkTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import wmsconnector.WmsConnector

/**
 * The departments sheet (OperationClickListener 2): with the SDK started through the plugin, the
 * chat screen offers the app's online departments (as its own store holds them); the one picked
 * closes the sheet, and the chat then starts in it on the chat server stand-in. Where the portal
 * asks the visitor's consent (GDPR), the first message and the pick wait on it.
 */
@RunWith(RobolectricTestRunner::class)
class ChatDepartmentsSheetTest {
    private val chat = ChatPluginSupport()

    @After
    fun tearDown() = chat.tearDown()

    /** Starts the app and the SDK (the portal asking consent where [consentRequired]) and opens the chat screen with no chat yet. */
    private fun openChatScreen(consentRequired: Boolean) {
        WmsConnector.reset()
        chat.server = NetworkTestSupport.startServer()
        chat.server.setChatConsentRequired(consentRequired)
        MobilistenInitProvider.applicationManager = null
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java, "com.appsbunches.alreefstore.sdkinitprovider")
        chat.main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        chat.call("salesiq", "init", mapOf("appKey" to "alreef_eu", "accessKey" to "access-key"))
        chat.idleUntil { chat.replies.isNotEmpty() }
        assertEquals("success InitSuccess", chat.replies.removeAt(0))
        NetworkTestSupport.awaitRegistrationEnd()
        chat.activity = chat.open(Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java).putExtra("chid", "temp_chid"))
        chat.idleUntil { chat.activity.supportFragmentManager.fragments.isNotEmpty() }
    }

    private fun send(text: String) {
        chat.activity.findViewById<EditText>(R.id.siq_chat_message_input).setText(text)
        chat.activity.findViewById<View>(R.id.siq_chat_send_button).performClick()
    }

    private fun started() = LiveChatUtil.getChatFromConvID(chat.fragment.conversationId)?.visitorid != null

    @Test
    fun thePickedDepartmentIsWhereTheChatStarts() {
        openChatScreen(false)
        assertTrue(chat.fragment.showDepartmentsSheet())
        chat.idleUntil { ShadowDialog.getLatestDialog() is BottomSheetDialog }
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        val list = sheet.findViewById<RecyclerView>(R.id.siq_dept_bottomsheet)!!
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("Sales", "Support"), rows.map { it.findViewById<TextView>(R.id.siq_category_title).text.toString() })
        rows[1].performClick()
        chat.idleFor(300)
        assertFalse("the sheet closes once a department is picked", sheet.isShowing)

        send("Where is my order?")
        chat.idleUntil { started() }
        val started = LiveChatUtil.getChatFromConvID(chat.fragment.conversationId)!!
        assertEquals("2", started.deptid)
    }

    @Test
    fun whereThePortalAsksConsentTheFirstMessageWaitsOnIt() {
        openChatScreen(true)
        send("Where is my order?")
        val consent = ShadowDialog.getLatestDialog() as AlertDialog
        consent.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        chat.idleFor(500)
        assertEquals("declined: nothing is sent", null, chat.server.latestConversationId())
        assertEquals("Where is my order?", chat.activity.findViewById<EditText>(R.id.siq_chat_message_input).text.toString())

        chat.activity.findViewById<View>(R.id.siq_chat_send_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        chat.idleUntil { started() }
        assertTrue("accepted: the chat starts", started())
    }

    @Test
    fun aDepartmentPickedWhereThePortalAsksConsentIsTakenOnceItIsGiven() {
        openChatScreen(true)
        assertTrue(chat.fragment.showDepartmentsSheet())
        chat.idleUntil { ShadowDialog.getLatestDialog() is BottomSheetDialog }
        val list = (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<RecyclerView>(R.id.siq_dept_bottomsheet)!!
        list.getChildAt(1).performClick()
        chat.idleUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        chat.idleFor(300)
        send("Where is my order?")
        chat.idleUntil { started() }
        assertFalse("consent is asked once", ShadowDialog.getLatestDialog().isShowing)
        assertEquals("2", LiveChatUtil.getChatFromConvID(chat.fragment.conversationId)!!.deptid)
    }
}
