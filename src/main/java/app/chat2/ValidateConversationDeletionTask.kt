/*
 * Asks the repository to clean up stale conversations for the given id pairs. When that succeeds
 * with true, it sends a local validate_conversation_for_deletion message under the receivelivechat
 * action.
 */
package app.chat2

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.provider.MobilistenInitProvider

internal class ValidateConversationDeletionTask(
    private val chats: List<Pair<String?, String?>>
) {
    suspend fun run() {
        val cleanupResult =
            ChatConfig.conversationsDeleter.value.conversationsRepository.cleanupStaleConversations(chats)

        if (cleanupResult.isSuccess() && cleanupResult.value() as Boolean) {
            // The !! throws if the provider has no application.
            val application = MobilistenInitProvider.application()!!
            val broadcastManager = LocalBroadcastManager.getInstance(application)
            val intent = Intent("receivelivechat")
            intent.putExtra("message", "validate_conversation_for_deletion")
            broadcastManager.sendBroadcast(intent)
        }
    }
}
