package domain

import app.chat.adapter.ConversationType
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import com.zoho.livechat.android.modules.conversations.data.remote.entities.ConversationResponse
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import errorlogs.ErrorLog

/**
 * The conversations repository as the use cases hold it: start, open, join and update a
 * conversation, leave a message, keep a draft, report an error. Its one implementation is
 * app.chat.reconnect.ConversationManager.
 */
interface ConversationsRepository {

    fun getConversationsDataSource(): ConversationsLocalDataSource

    suspend fun syncConversationResponse(response: ConversationResponse)

    suspend fun joinConversation(chatId: String): SalesIQResult<*>

    suspend fun leaveMessage(
        attachmentsForFileUpload: String?,
        screenName: String,
        email: String?,
        phone: String?,
        question: String?,
        userDetails: ConversationType?
    ): SalesIQResult<*>

    /**
     * Leaves [question] for [departmentId] as the chat's message while no operator is online, as
     * a chat or a call ([chatMode]); [visitorId] is the visitor's.
     */
    suspend fun leaveMessage(
        chatId: String?,
        acknowledgementKey: String?,
        departmentId: String?,
        question: String?,
        visitorId: String?,
        chatMode: app.chat.model.ChatMode
    ): SalesIQResult<*> = leaveMessage(
        chatId, acknowledgementKey ?: "", departmentId, question, visitorId,
        if (chatMode == app.chat.model.ChatMode.Audio) ConversationType.Call else ConversationType.Chat
    )

    suspend fun saveDraft(visitorWmsId: String): SalesIQResult<*>

    suspend fun sendRequest(baseRequest: ErrorLog)

    suspend fun onConversationUpdated(conversation: ConversationResponse?, status: String, incognito: Boolean, message: Message?)

    suspend fun openConversationWithRetry(
        chatId: String,
        visitorId: String?,
        currentChatId: String?,
        meta: ConversationType?,
        tzChanged: Boolean,
        refresh: Boolean,
        lang: String?,
        stopChat: String?,
        agentId: String?,
        message: Message?
    ): SalesIQResult<*>

    suspend fun startConversation(
        department: String,
        visitorWmsId: String?,
        sessionId: String?,
        meta: ConversationType?,
        isChatInitiatedWithMultipleQuestionsString: Boolean,
        isChatFromHelpCenter: Boolean,
        campaignId: String?,
        stopChat: String?,
        visitorInput: String?,
        visitorQuestion: Message?
    ): SalesIQResult<*>

    suspend fun updateConversation(
        conversationId: String,
        unreadCount: Int?,
        visitorLastSeenTime: Long?,
        agentLastSeenTime: Long?,
        extras: SalesIQChat.Extras?
    ): SalesIQResult<*>

    fun clearOngoingContext(chatEntity: String?)

    /**
     * Deletes the stored open conversations whose (chat id, visitor id) pair is not among
     * [cachedVisitorKeys] (all of them when it is empty), with their messages; true when any went.
     */
    suspend fun cleanupStaleConversations(cachedVisitorKeys: List<Pair<String?, String?>>): SalesIQResult<Boolean>
}
