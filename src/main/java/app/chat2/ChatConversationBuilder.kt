package app.chat2

import android.app.Activity
import app.callbacks.ChatCallback
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import kotlinx.coroutines.CoroutineScope

/**
 * The callback TriggeredChatStarter hands to [TriggeredChatLauncher.fetchChatInfo]: ChatResultHandler 0,
 * which opens the chat ([ChatStartTask]) with the action name (when it is used), the app's chat id or
 * a new key when the app gave none, and whether the app gave one.
 */
fun ChatConversationBuilder(
    chatId: String?,
    actionName: String?,
    useActionName: Boolean,
    department: Channel.Department?,
    onSuccess: ChatCallback?,
    onFailure: ChatCallback?,
    scope: CoroutineScope,
    context: Activity
) = ChatResultHandler(if (useActionName) actionName else null, chatId ?: System.currentTimeMillis().toString(),
    chatId != null, department, onSuccess, onFailure, scope, context)
