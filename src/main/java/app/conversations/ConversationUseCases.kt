package app.conversations

import android.content.Context
import app.chat.adapter.ConversationType
import app.chat.reconnect.ConversationManager
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import domain.ConversationsRepository

/*
 * The conversation use cases' members as the chat view model calls them. The use cases are the
 * Java shells here (built by the view model's factory lambdas); the view model knows them under
 * other names: ConversationsArchiver = GetFlowMessage, ConversationsNotifier = JoinConversation,
 * ConversationsReader = LeaveAsMissedConversation, ConversationsLoader =
 * LoadDraftMessageIntoConversationFromForms, ConversationsSender = UpdateConversation,
 * ChatWaitState = StatusMessageType. Written as extensions because the shells are Java and these
 * are suspend calls; each hands on to the conversations repository (ConversationManager, the only
 * class a shell's constructor takes).
 */

/** The application the repository works in (for the texts the status messages fall back to). */
val ConversationsRepository.context: Context get() = (this as ConversationManager).application

/** The SDK's common preferences, where the status messages the chat shows are read from. */
val ConversationsRepository.commonLocalDataSource: preferences.PreferenceHelper
    get() = app.settings.PreferenceStore.getPreferencesRepository().commonLocalDataSource

/** Joins the visitor to a conversation the operator started; one join per conversation a session. */
suspend operator fun ConversationsNotifier.invoke(chatId: String, conversationId: String): SalesIQResult<*> =
    repository.joinConversation(conversationId.ifEmpty { chatId })

/**
 * Leaves the chat's question as a message for the operators (no one can take the chat now). The
 * server keeps it as a missed conversation, which is stored here under the chat.
 */
suspend operator fun ConversationsReader.invoke(
    chatId: String?,
    acknowledgementKey: String,
    departmentId: String?,
    message: String,
    visitorId: String?
): SalesIQResult<*> = repository.leaveMessage(chatId, acknowledgementKey, departmentId, message, visitorId, ConversationType.Chat)

/**
 * Puts the answer the visitor was giving to the in-chat form (name, email or phone) into the
 * chat's draft, so the input shows it again.
 */
suspend fun ConversationsRepository.loadDraftMessageIntoConversationFromForms(chatId: String?): SalesIQResult<*> =
    if (chatId == null) SalesIQResult.failure<Any>(Throwable("chatId is null")) else saveDraft(chatId)

/** Updates the stored conversation: unread count, the visitor's and operator's last-seen times, extras. */
suspend operator fun ConversationsSender.invoke(
    chatId: String?,
    unreadCount: Int? = null,
    visitorLastSeenTime: Long? = null,
    agentLastSeenTime: Long? = null,
    extras: SalesIQChat.Extras? = null
): SalesIQResult<*> =
    if (chatId == null) SalesIQResult.failure<Any>(Throwable("chatId is null"))
    else repository.updateConversation(chatId, unreadCount, visitorLastSeenTime, agentLastSeenTime, extras)
