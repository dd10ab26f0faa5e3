/*
 * Starts a chat, or a call-type chat, from the activity once the toggle FAB step completes. run()
 * first suspends until the continuation handed to toggleFab.w through DispatchLambda is resumed,
 * and then asks LauncherUtils for the call status. Depending on that status, it either creates a
 * chat and launches a view-model coroutine on AppScope, or hands off to PreChatFormActivity and
 * stops. A failed status result ends run() with no action.
 */
package app.activity

import android.content.Intent
import android.os.Bundle
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.activities.PreChatFormActivity
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity
import com.zoho.livechat.android.modules.common.ui.viewmodels.SalesIQViewModel
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import ResultGuard
import app.chat.messages2.ChatMessageHelper
import app.chat.status.ChatStatus
import app.chat.ui2.LauncherUtils
import scope.AppScope
import utils.StringUtils
import app.viewmodel.ChatCreatedLambda
import app.viewmodel.ChatMessagesLambda
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine

class ChatStarter(
    val activity: SalesIQActivity,
) {

    suspend fun run() {
        // If this continuation is never resumed, run() never gets past this point.
        suspendCoroutine<Unit> { cont ->
            activity.binding.toggleFab.w(true, DispatchLambda(0, cont))
        }
        val statusResult = LauncherUtils.getCallStatus(
            activity,
            null,
            ChatToggleLambda(activity, 0)
        )
        if (statusResult.isSuccess()) {
            val statusPair = statusResult.data
            val chat: SalesIQChat?
            val message: Message?
            if (statusPair == null || statusPair.second) {
                // A missing status pair, or one whose second value is true, creates the chat
                // directly. Otherwise the pre-chat form path below is taken.
                val created = LauncherUtils.createChat(null, null, null)
                chat = created.first
                message = created.second
                // Without a created chat, nothing is scheduled or launched, and the failure is
                // only logged.
                if (chat == null) {
                    LiveChatUtil.log("Chat creation failed")
                    return
                }
                if (message != null) {
                    ChatMessageHelper.scheduleMessage(message)
                }
            } else {
                val intent = Intent(activity, PreChatFormActivity::class.java)
                val bundle: Bundle = Bundle()
                bundle.putBoolean("requested_for_call_type_chat", true)
                val extras: Bundle? = activity.getIntent().extras
                // can_finish_activity_on_call is true only when the launching intent's navigate_to
                // extra equals calls_form. A missing extra or a missing extras bundle gives false.
                bundle.putBoolean(
                    "can_finish_activity_on_call",
                    extras?.getString("navigate_to") == "calls_form"
                )
                var string: String? = extras?.getString("acknowledgement_key", null)
                // The acknowledgement key is copied only when it is present and accepted by
                // StringUtils.isValid.
                if (string != null) {
                    if (!StringUtils.isValid(string)) {
                        string = null
                    }
                    if (string != null) {
                        bundle.putString("acknowledgement_key", string)
                    }
                }
                bundle.putString("chid", "temp_call_chid")
                intent.putExtras(bundle)
                activity.startActivity(intent)
                // Returning here keeps the form path from reaching the status branch below.
                return
            }
            // The data is read again here. When it was null, callStatus is null, which is not
            // CallOnline, so the messages coroutine is launched.
            val callStatus: ChatStatus? = statusResult.data?.first
            if (callStatus !== ChatStatus.CallOnline) {
                val viewModel: SalesIQViewModel = activity.viewModel
                AppScope.scope.launch(block = ChatMessagesLambda(chat, viewModel, message))
            } else {
                // Only a CallOnline status initiates a call. ChatCreatedLambda is launched only if
                // that call result succeeds, and a failed call ends without further action.
                val callResult = LauncherUtils.initiateCall(activity, chat, true)
                if (callResult.isSuccess()) {
                    val viewModel: SalesIQViewModel = activity.viewModel
                    ResultGuard.check(callResult.data)
                    AppScope.scope.launch(block = ChatCreatedLambda(chat, viewModel, message))
                }
            }
        }
    }
}
