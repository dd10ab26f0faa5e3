/*
 * Decides from a stored result whether to start a triggered chat or only report a failure to the
 * callbacks. A success starts the chat with no failure code. A soft failure still starts it but
 * passes SOFT_FAILURE along. Any other failure goes to notifyResult with that code.
 */
package app.chat2

import android.app.Activity
import app.callbacks.ChatCallback
import app.result.CodedResult
import app.result.ResultHolder
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import kotlinx.coroutines.CoroutineScope

internal class ChatStartTask(
    private val result: ResultHolder,
    private val visitorId: String?,
    private val text: String,
    private val reconnect: Boolean,
    private val department: Channel.Department?,
    private val onSuccess: ChatCallback?,
    private val onFailure: ChatCallback?,
    private val scope: CoroutineScope,
    private val activity: Activity
) {
    suspend fun run() {
        if (result.isSuccess()) {
            TriggeredChatStarter.startTriggeredChat(
                visitorId, text, reconnect, department,
                onSuccess, onFailure, scope, activity, null
            )
        } else {
            // The !! below throws if a non-success result has no failure code.
            if (result.getFailure() != CodedResult.SOFT_FAILURE) {
                TriggeredChatStarter.notifyResult(
                    onSuccess,
                    onFailure,
                    text,
                    result.getFailure()!!
                )
            } else {
                // This branch runs only on SOFT_FAILURE, so the condition below always yields
                // SOFT_FAILURE.
                TriggeredChatStarter.startTriggeredChat(
                    visitorId, text, reconnect, department,
                    onSuccess, onFailure, scope, activity,
                    if (result.getFailure() == CodedResult.SOFT_FAILURE) CodedResult.SOFT_FAILURE else null
                )
            }
        }
    }
}
