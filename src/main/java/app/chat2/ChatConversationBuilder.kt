package app.chat2

import android.app.Activity
import app.callbacks.ChatCallback
import app.result.ResultHolder
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import ej.ResultCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Hears whether a triggered chat may open ([TriggeredChatLauncher.fetchChatInfo]) and then opens
 * it ([ChatStartTask]) under the app's chat id, or a new key when the app gave none.
 */
class ChatConversationBuilder(
    private val chatId: String?,
    private val actionName: String?,
    private val useActionName: Boolean,
    private val department: Channel.Department?,
    private val onSuccess: ChatCallback?,
    private val onFailure: ChatCallback?,
    private val scope: CoroutineScope,
    private val context: Activity
) : ResultCallback {

    override fun onResult(result: ResultHolder) {
        val key = chatId ?: System.currentTimeMillis().toString()
        scope.launch {
            ChatStartTask(result, if (useActionName) actionName else null, key, chatId != null, department,
                onSuccess, onFailure, scope, context).run()
        }
    }
}
