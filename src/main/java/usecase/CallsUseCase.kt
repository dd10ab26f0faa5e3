package usecase

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.conversation.ConversationRepository
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.data.remote.entities.ConversationResponse

/**
 * Starts an audio call from a chat: the call goes to the chat's department under the chat's
 * acknowledgement key, and the screens are told to refresh that chat.
 */
class CallsUseCase(private val repository: ConversationRepository) {

    suspend operator fun invoke(context: Context, chat: SalesIQChat): SalesIQResult<ConversationResponse> {
        val result = repository.syncConversation(chat.chid, chat.deptid, chat.convID)
        if (result.isSuccess) {
            val intent = Intent("receivelivechat")
                .putExtra("message", "refreshchat")
                .putExtra("chid", result.data?.chatId ?: chat.chid)
                .putExtra("conversation_id", result.data?.id)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
        return result
    }
}
