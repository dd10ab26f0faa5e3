/*
 * Applies a silent push about a message's deleted state. It finds the chat and message ids in the
 * push table, then updates the conversation time and the stored deleted flag. It stops audio tied
 * to the message and shows an in-app notice only when the message is newly deleted. Everything
 * runs under `mutex`, so overlapping pushes are applied one at a time.
 */
package app.chat5

import com.appsbunches.alreefstore.R
import app.utils.toLongValue
import audio.playback.AudioPlayer
import mappers.toMessage
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.sync.withLock
import java.util.Hashtable

suspend fun MessageSyncContinuation(chatMessageHandler: ChatMessageHandler,silentPushData: Hashtable<String, Any?>) = mutex.withLock {
    val chatIdFromTable = chatMessageHandler.getChatIdFromTable(silentPushData)
    val chatId = LiveChatUtil.getChatid(chatIdFromTable)
    val msgUid = silentPushData["msguid"]?.toString()?.replace("%", "_")
    val msgId = silentPushData["msgid"]?.toString()
    // Without a chat id or uid nothing changes; `msgId` may still be null.
    if (chatId == null || msgUid == null) return@withLock

    val time = silentPushData["time"].toString().toLongValue()
    val chatRepository = chatMessageHandler.getChatRepository()
    // Read before the status update, so the old deleted flag survives for the check below.
    val messageFromDb = chatRepository.getMessage(null, chatId, chatIdFromTable, msgUid, msgId).data?.let {
        it.toMessage(chatMessageHandler.getApplication(), chatMessageHandler.getGson())
    }
    chatMessageHandler.getConversationsDataSource().updateConversation(chatId, time)
    // A missing key stringifies to "null", which `toBoolean` turns into false.
    val isDeleted = silentPushData["isdeleted"].toString().toBoolean()
    chatRepository.updateMessageDeletedStatus(chatId, msgUid, isDeleted, time)
    val currentTag = AudioPlayer.currentTag
    if (currentTag != null && currentTag == msgId) AudioPlayer.release()
    // Only notify when the locally stored message was not already marked as deleted
    if (isDeleted && !(messageFromDb?.isDeleted == true)) {
        // Re-read after the update, so the notification gets the stored record with its new state.
        val messageFromDbNew = chatRepository.getMessage(null, chatId, chatIdFromTable, msgUid, msgId).data
        messageFromDbNew?.let {
            val inAppNotificationMessage = chatMessageHandler.getApplication().getString(R.string.mobilisten_this_message_has_been_deleted)
            chatMessageHandler.showInAppNotification(it, inAppNotificationMessage, silentPushData, false)
        }
    }
}
