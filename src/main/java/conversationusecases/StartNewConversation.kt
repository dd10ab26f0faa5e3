package conversationusecases

import app.chat.adapter.ConversationType
import app.chat.reconnect.ConversationManager
import com.zoho.livechat.android.modules.common.result.SalesIQResult

/**
 * Starts the conversation for a chat whose in-chat form is done: the chat's question goes to the
 * chosen department. A chat a human operator already answered asks for that operator again.
 */
class StartNewConversation(private val repository: ConversationManager) {

    /** [start] for a chat (the chat screen's new chat): a chat of status 5 or 6 counts as triggered. */
    suspend operator fun invoke(
        acknowledgementKey: String,
        departmentId: String,
        status: Int,
        isBotAttender: Boolean,
        attenderEmail: String?,
        attenderId: String?
    ): SalesIQResult<*> = start(
        acknowledgementKey, null, departmentId, app.chat.model.ChatMode.Chat, status == 5 || status == 6,
        isBotAttender, attenderEmail, attenderId, null
    )

    /**
     * Starts the conversation [acknowledgementKey] with [question] (its stored question when null)
     * in [departmentId], as a chat or a call ([mode]), triggered or not ([isTriggered]); the
     * operator who answered it ([attenderId], with an [attenderEmail]) is asked for again unless a
     * bot answered ([isBotAttender]). [customInput] is the visitor's id, which the repository
     * reads itself.
     */
    suspend fun start(
        acknowledgementKey: String,
        question: String?,
        departmentId: String?,
        mode: app.chat.model.ChatMode,
        isTriggered: Boolean,
        isBotAttender: Boolean,
        attenderEmail: String?,
        attenderId: String?,
        @Suppress("UNUSED_PARAMETER") customInput: String?,
    ): SalesIQResult<*> {
        val agentId = attenderId?.takeIf { !isBotAttender && !attenderEmail.isNullOrEmpty() }
        return repository.openConversationWithRetry(
            acknowledgementKey, question, null,
            if (mode == app.chat.model.ChatMode.Audio) ConversationType.Call else ConversationType.Chat,
            isTriggered, false, null, departmentId, agentId, null
        )
    }
}
