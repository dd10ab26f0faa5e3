/*
 * Applies one incoming support action to local chat state while holding a shared mutex. execute
 * takes the lock and runs perform, which turns the request parameters into a message entity and a
 * domain message. perform then either stores that entity or hands it to the handler as a pending
 * reopen, updates the conversation according to the action kind, and broadcasts a chat refresh.
 * ChatMessageHandler supplies the repositories, data sources and update helpers; this class only
 * chooses which of them to call and in what order.
 */
package app.chat5

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import audio.playback.CallState
import app.launcher.LauncherManager
import app.coroutines.ChatMutex
import app.concurrency.ChatScopes as ChatScope
import mappers.toMessage
import mappers.toMessageEntity
import kotlinx.coroutines.launch
import java.util.Hashtable

/**
 * Handles an incoming chat action while holding the shared chat mutex.
 */
internal class ChatActionSuspendTask(
    private val handler: ChatMessageHandler,
    private val requestId: String?,
    private val requestParams: Hashtable<String, Any?>
) {
    suspend fun execute() {
        val mutex = ChatMutex.mutex
        // The lock is taken outside the try, so unlock runs only if locking succeeded, and the
        // finally releases it even when perform throws or is cancelled.
        mutex.lock()
        try {
            perform()
        } finally {
            mutex.unlock()
        }
    }

    private suspend fun perform() {
        // A null request id ends the task with no side effects; execute still releases the mutex.
        val requestId = requestId ?: return
        val chatId = LiveChatUtil.getChatid(requestId)
        val chat: SalesIQChat? = LiveChatUtil.getChat(chatId)
        val chatMessageEntityFromArgs: MessageEntity = requestParams.toMessageEntity(requestId)
        val chatMessage: Message = chatMessageEntityFromArgs.toMessage(ChatMessageHandler.getMessageContext(), handler.getGson())
        // Resolved by matching the "module" parameter's string against each SupportAction value; a
        // missing or unknown module yields null, which still stores the message, resets call state
        // and broadcasts.
        val actionType: SupportAction? =
            SupportAction.entries.firstOrNull { action -> action.value == requestParams["module"]?.toString() }

        if (actionType == SupportAction.ReOpen) {
            // Reopening is handed to a background job instead of storing the message here.
            handler.pendingEntity = chatMessageEntityFromArgs
            // The job is launched but not awaited, so it may run after execute has released the
            // mutex.
            ChatScope.scope.launch {
                handler.processPendingReOpen()
            }
        } else {
            val chatRepository = handler.getChatRepository()
            chatRepository.insertMessage(chatMessageEntityFromArgs, false)
        }

        // True only for AcceptTransfer and AcceptForward; the same flag is later passed to the
        // refresh broadcast.
        val isAttenderChange = (actionType in listOf(SupportAction.AcceptTransfer, SupportAction.AcceptForward))

        if (isAttenderChange && chatId != null) {
            val conRepository = handler.getChatRepository()
            // Uses this action's server time as the cutoff; this step is skipped when the chat id
            // cannot be derived.
            conRepository.updateMessagesUpTo(chatId, chatMessageEntityFromArgs.time.serverTime, true)
        }

        when (actionType) {
            SupportAction.AcceptTransfer -> {
                val attenderEmail = requestParams["attenderemail"]?.toString()
                handler.updateConversationUnread(chat, chatMessage, attenderEmail)
            }

            SupportAction.AddSupportRepresentative -> {
                if (chatId != null) {
                    val conversationsDataSource = handler.getConversationsDataSource()
                    conversationsDataSource.updateConversation(
                        id = chatId,
                        lastActivityTime = chatMessage.serverTime,
                        unreadCount = chat?.unreadCount?.plus(1),
                    )
                }
            }

            SupportAction.AcceptForward -> {
                val attenderEmail = requestParams["attenderemail"]?.toString()
                handler.updateConversationUnread(chat, chatMessage, attenderEmail)
            }

            SupportAction.ForwardSupport -> {
                handler.updateChatQueue(chatId, requestParams, chatMessage)
            }

            SupportAction.JoinSupport -> {
                handler.updateConversationWithMessage(chat, chatMessage, chatId)
            }

            SupportAction.UpdateChatParticipant -> {
                handler.updateConversationOnJoin(chat, chatMessage, chatId)
            }

            SupportAction.TransferChat -> {
                handler.updateConversationSimple(chat, chatMessage, chatId)
            }

            SupportAction.Missed -> {
                if (chatId != null) {
                    val conversationsDataSource = handler.getConversationsDataSource()
                    conversationsDataSource.updateConversation(
                        id = chatId,
                        lastActivityTime = chatMessage.serverTime,
                    )
                }
            }

            SupportAction.ReOpen -> {
                handler.updateChatFromMessage(chat, chatMessage, chatMessageEntityFromArgs)
            }

            SupportAction.ScreenSharing -> {
                handler.updateUnreadCountIfChat(chat, chatMessage)
            }

            SupportAction.Media -> {
                handler.updateUnreadCount(chat, chatMessage)
            }

            else -> {
                // Other actions need no conversation update.
            }
        }

        // Missed is the only action that leaves the call state and launcher visibility untouched.
        if (actionType != SupportAction.Missed) {
            CallState.current.active = false
            LauncherManager.refreshLauncherVisibility(false)
        }

        // Runs for every request with an id, and takes the chat id from the entity rather than
        // from the value derived from the request id.
        handler.broadcastChatRefresh(
            chatId = chatMessageEntityFromArgs.chatId,
            chunkId = chatMessageEntityFromArgs.acknowledgementKey,
            message = chatMessageEntityFromArgs,
            isWMS = true,
            isAttenderChage = isAttenderChange,
        )
    }
}
