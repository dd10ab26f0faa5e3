package app.chat5

import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.ObjectRef
import java.util.concurrent.CancellationException

internal suspend fun ChatMessageHandler.cancellationRecovery(
    cancelException: Throwable,
    initialChatId: ObjectRef<String?>,
    remainingMessageIds: List<String>,
    attenderId: String,
    notify: Boolean,
    updatedOffset: ObjectRef<(() -> Unit)?>,
    errorRetryCount: IntRef
) {
    // Recovery runs only on cancellation. Any other throwable is ignored.
    if (cancelException is CancellationException) {
        initialChatId.element?.let { chatId ->
            conversationsDataSource.updateConversation(
                chatId = chatId, unreadCount = errorRetryCount.element + remainingMessageIds.size
            )
        }

        // Resyncs only the remaining ids as a server mismatch, from updatedOffset. This runs even
        // when initialChatId is null.
        startMessageSync(
            messages = remainingMessageIds,
            attenderId = attenderId,
            chatId = initialChatId.element,
            notify = notify,
            callback = null,
            misMatchFromServer = true,
            offset = updatedOffset.element
        )
    }
}
