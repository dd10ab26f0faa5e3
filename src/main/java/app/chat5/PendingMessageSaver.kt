package app.chat5

import kotlinx.coroutines.delay
import messagesdata.ChatRepository

/**
 * Saves the pending message, if there is one, after a short wait.
 */
internal class PendingMessageSaver(
        private val owner: ChatMessageHandler,
) {
    internal suspend fun run() {
        delay(
                2000L
        )
        // Checked only after the wait, so whether anything is saved depends on the entity at that
        // moment.
        if (owner.pendingEntity != null) {
            val repository: ChatRepository = owner.chatRepository
            repository.saveMessage(
                    owner.pendingEntity!!,
                    false
            )
        }
    }
}
