package app.chat4

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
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
 * closes the sheet, and the chat then starts in it on the chat server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ChatDepartmentsSheetTest {
    private val chat = ChatPluginSupport()

    @After
    fun tearDown() = chat.tearDown()

    @Test
    fun thePickedDepartmentIsWhereTheChatStarts() {
        WmsConnector.reset()
        chat.server = NetworkTestSupport.startServer()
        MobilistenInitProvider.applicationManager = null
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java, "com.appsbunches.alreefstore.sdkinitprovider")
        chat.main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        chat.call("salesiq", "init", mapOf("appKey" to "alreef_eu", "accessKey" to "access-key"))
        chat.idleUntil { chat.replies.isNotEmpty() }
        assertEquals("success InitSuccess", chat.replies.removeAt(0))
        NetworkTestSupport.awaitRegistrationEnd()
        chat.activity = chat.open(Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java).putExtra("chid", "temp_chid"))
        chat.idleUntil { chat.activity.supportFragmentManager.fragments.isNotEmpty() }

        assertTrue(chat.fragment.showDepartmentsSheet())
        chat.idleUntil { ShadowDialog.getLatestDialog() is BottomSheetDialog }
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        val list = sheet.findViewById<RecyclerView>(R.id.siq_dept_bottomsheet)!!
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("Sales", "Support"), rows.map { it.findViewById<TextView>(R.id.siq_category_title).text.toString() })
        rows[1].performClick()
        chat.idleFor(300)
        assertFalse("the sheet closes once a department is picked", sheet.isShowing)

        chat.activity.findViewById<EditText>(R.id.siq_chat_message_input).setText("Where is my order?")
        chat.activity.findViewById<View>(R.id.siq_chat_send_button).performClick()
        chat.idleUntil { LiveChatUtil.getChatFromConvID(chat.fragment.conversationId)?.visitorid != null }
        val started = LiveChatUtil.getChatFromConvID(chat.fragment.conversationId)!!
        assertEquals("2", started.deptid)
    }
}
