package app.chat.cards

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.zoho.livechat.android.utils.LiveChatUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The operator's request for the app log: the row offers to send it, its tap shows the log in the
 * request-log dialog, and the dialog's send button uploads it into the conversation.
 */
@RunWith(RobolectricTestRunner::class)
class RequestLogCardTest : ChatCardsTestBase() {
    private fun viewContaining(root: View, text: String): TextView? {
        if (root is TextView && root.text.toString().contains(text) && root.isShown) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) viewContaining(root.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test
    fun requestLogSendsTheAppLogAsAFile() {
        startChat("The app closes when I pay")
        LiveChatUtil.log("payment screen closed unexpectedly")
        server.operatorCard(conversation, "requestlog")
        idleUntil { viewWithText(activity.window.decorView, "Send the app log to Operator") != null }
        val info = viewWithText(activity.window.decorView, "Send the app log to Operator")
        assertNotNull("the row offers to send the log", info)
        // The row's tap offers the log only in a chat the operator has taken (status 2), which the push stores.
        idleUntil { fragment.chat?.status == 2 }
        info!!.performClick()

        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        idleUntil { viewContaining(dialog.window!!.decorView, "payment screen closed unexpectedly") != null }
        assertNotNull("the dialog lists the log", viewContaining(dialog.window!!.decorView, "payment screen closed unexpectedly"))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        fun sent() = server.messages(conversation).lastOrNull { it["file"] != null }
        idleUntil { sent() != null }
        val file = sent()!!["file"] as Map<*, *>
        assertEquals("app_logs.txt", file["name"])
        val content = String(server.fileContent(file["url"] as String))
        assertTrue(content, content.contains("payment screen closed unexpectedly"))
    }
}
