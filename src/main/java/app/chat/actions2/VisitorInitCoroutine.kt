/*
 * Initializes the visitor for a chat that has a visitor id and, on success, records the result and
 * starts a call with the chat's visitor id and attender name. A no-internet failure shows a short
 * toast; other failures are dropped.
 */
package app.chat.actions2

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.chat.ui2.LauncherUtils
import app.result.CodedResult
import app.ui.ViewInflater
import com.appsbunches.alreefstore.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel

/**
 * VisitorInit: initializes the visitor for the chat and, on success, initiates a call
 * with the chat's attender.
 */
internal suspend fun visitorInit(
    chat: SalesIQChat,
    context: android.content.Context,
    viewModel: ChatViewModel
) {
    if (chat.visitorid == null) return
    val result = LauncherUtils.initVisitor(context, chat, false)
    if (result.isSuccess) {
        ViewInflater.trackResult(result.value)
        viewModel.initiateCallUseCase.initiateCall(chat.visitorid!!, chat.attenderName)
    } else {
        if (result.error!! == CodedResult.NO_INTERNET) {
            val message = viewModel.getApplication<Application>().getString(R.string.livechat_common_nointernet)
            // The toast is posted to the main looper so it can show even when this runs off the
            // main thread.
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
