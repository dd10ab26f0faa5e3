package conversationusecases

import app.chat.adapter.ConversationType
import app.chat.reconnect.ConversationManager
import com.zoho.livechat.android.modules.common.result.SalesIQResult

/**
 * Starts the conversation for a chat whose in-chat form is done: the chat's question goes to the
 * chosen department. A chat a human operator already answered asks for that operator again.
 */
class StartNewConversation(private val repository: ConversationManager) {

    suspend operator fun invoke(
        acknowledgementKey: String,
        departmentId: String,
        status: Int,
        isBotAttender: Boolean,
        attenderEmail: String?,
        attenderId: String?
    ): SalesIQResult<*> {
        val agentId = attenderId?.takeIf { !isBotAttender && !attenderEmail.isNullOrEmpty() }
        return repository.openConversationWithRetry(
            acknowledgementKey, null, null, ConversationType.Chat, false, false, null, departmentId, agentId, null
        )
    }

    /**
     * Starts the conversation [acknowledgementKey] with [question] (its stored question when null)
     * in [departmentId], as a chat or a call ([mode]), as the pre-chat form's create does
     * (dorveno/ConversationStartCalls): [formInfo] goes as the current chat's id, [isTriggered] and
     * [refresh] as they are, [agentId] the operator asked for; [customInput] is the visitor's id,
     * which the repository reads itself.
     */
    suspend fun start(
        acknowledgementKey: String,
        question: String?,
        formInfo: String?,
        mode: app.chat.model.ChatMode,
        isTriggered: Boolean,
        refresh: Boolean,
        departmentId: String,
        agentId: String?,
        @Suppress("UNUSED_PARAMETER") customInput: String?,
    ): SalesIQResult<*> = repository.openConversationWithRetry(
        acknowledgementKey, question, formInfo,
        if (mode == app.chat.model.ChatMode.Audio) ConversationType.Call else ConversationType.Chat,
        isTriggered, refresh, null, departmentId, agentId, null
    )
}
