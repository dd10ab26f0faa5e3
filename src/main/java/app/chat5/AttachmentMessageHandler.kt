/*
 * Processes an incoming attachment message under the message mutex. It builds a message entity
 * from the table, updates the conversation summary and badge, may show an in-app notification,
 * saves the entity and triggers a forced chat refresh.
 */
package app.chat5

import app.launcher.LauncherManager
import messages.MessageFactory
import mappers.MessageMapper
import app.message.DisplayName
import app.message.MessageType
import app.notification.BadgeCounter
import app.coroutines.ChatMutex as ChatMutexes
import com.appsbunches.alreefstore.R
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.sync.withLock
import java.util.Hashtable

internal suspend fun ChatMessageHandler.attachmentMessageHandler(hash: Hashtable<*, *>) {
    ChatMutexes.messageMutex.withLock {
        LiveChatUtil.log("WmsDelay, onAttachmentMessage released inside lock")

        val tempChid = ChatMessageHandler.getChatIdFromTable(hash)
        val chid = LiveChatUtil.getChatid(tempChid)
        val ch = LiveChatUtil.getChat(chid)

        val messageEntity = MessageFactory.createMessageEntity(hash, tempChid, null, ch)
        // When no chat is found, nothing is saved, notified or broadcast; only the launcher update
        // below still runs.
        if (ch != null) {
            // Messages from senders starting with "$" do not count as unread
            val count = messageEntity.sender?.takeIf { !it.startsWith("$") }?.let { sender ->
                val count = ch.unreadCount + 1
                LiveChatUtil.updateBadgeListener(BadgeCounter.count() + 1)
                count
            }
            val message = MessageMapper.toMessage(messageEntity, context = application, gson = gson)
            chid?.let { conversationsDataSource.updateConversation(
                chatId = it,
                time = messageEntity.time.serverTime,
                unreadCount = count,
                lastMessageTxt = message,
                lastSeenTime = 0L,
                lastReadTime = 0L
            ) }
            val displayName = gson.fromJson(messageEntity.displayName, DisplayName::class.java)

            val showNotification = shouldNotify(messageEntity, ch, true)
            if (showNotification) {
                // Image and Video have their own strings; every other type falls back to the
                // shared-file text, each filled with the display name text, which may be null.
                val notificationText = when(message.messageType) {
                    MessageType.Image -> application.getString(R.string.livechat_notification_messages_shared_image, displayName?.text)
                    MessageType.Video -> application.getString(R.string.livechat_notification_messages_shared_video, displayName?.text)
                    else -> application.getString(R.string.livechat_notification_messages_shared_file, displayName?.text)
                }
                showInAppNotification(messageEntity, notificationText, hash, true)
            }
            // Saved before the refresh broadcast, so a refresh triggered by it can find the new
            // message in the repository.
            chatRepository.saveMessage(messageEntity, false)

            broadcastChatRefresh(chat_id = chid, forceRefresh = true)
        }
        LauncherManager.updateLauncher(false)
    }
}
