package app.chat.sync

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.utils.LiveChatUtil
import java.util.Hashtable
import local.MessagesLocalDataSource
import messages.MessageFactory

/** The stored messages as the push's message routines read and change them. */
class PushMessageStore(private val local: MessagesLocalDataSource) {

    /** The chat's last message (its last synced one when [synced]). */
    suspend fun getLastMessage(conversationId: String?, chatId: String, synced: Boolean): SalesIQResult<MessageEntity?> =
        if (synced) local.getLastSyncedMessageByChatId(chatId) else local.getLastMessageEntity(chatId)

    suspend fun saveMessage(entity: MessageEntity, notify: Boolean) = local.insertMessage(entity, notify)

    /**
     * Marks the stored message with this uid in its chat as edited (or not) by the push of an
     * edit; a message not stored is left alone.
     */
    suspend fun updateMessage(chatId: String, messageUid: String, isEdited: Boolean, @Suppress("UNUSED_PARAMETER") time: Long) {
        val stored = local.findMessage(null, chatId, null, messageUid, null).data ?: return
        local.insertMessage(stored.copy(isEdited = isEdited), true)
    }

    /**
     * Applies a push that edits (its new text in "rmsg") or deletes a stored message, found by the
     * push's message uid in its chat; a message not stored is left alone.
     */
    suspend fun changeMessage(params: Hashtable<String, Any>, deleted: Boolean) {
        val chatId = LiveChatUtil.getChatid(params["chid"]?.toString() ?: return)
        val uid = params["msguid"]?.toString()?.replace("%", "_") ?: return
        val stored = local.findMessage(null, chatId, null, uid, null).data ?: return
        val changed = if (deleted) {
            // The row stays, its body is emptied.
            stored.copy(isDeleted = true, deletedTime = LiveChatUtil.getLong(params["t"]), message = "{}", formattedMessage = null)
        } else {
            stored.copy(message = MessageFactory.body(params["rmsg"]), isEdited = true)
        }
        local.insertMessage(changed, true)
    }
}
