/*
 * Loads the chat conversation off the main thread and, only when the result is null, hides the
 * keyboard and shows a one-button alert saying the conversation is unavailable.
 */
package app.chat4

import com.appsbunches.alreefstore.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil
import dialogs.AlertDialogs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ChatAvailabilityChecker(
    private val fragment: ChatFragment,
) {
    suspend fun check() {
        val host = fragment
        // The loader runs on the IO dispatcher, and check resumes on the caller's context before
        // it reads any views or strings.
        val result: SalesIQChat? = withContext(Dispatchers.IO) {
            ChatConversationLoader(host, null).invokeSuspend(Unit) as SalesIQChat?
        }

        if (result == null) {
            val message = host.getString(R.string.mobilisten_conversation_unavailable)
            val okayText = host.getString(R.string.mobilisten_common_okay)
            val currentView = host.view
            currentView?.let { LiveChatUtil.hideKeyboard(it) }
            AlertDialogs.showAlertDialog(host.context, null, message, okayText, DialogAction(5, host), null, null, null, null, null, ChatDismissListener(3, host), false, false, 15330)
        }
    }
}
