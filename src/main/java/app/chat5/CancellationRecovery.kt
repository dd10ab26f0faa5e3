/*
 * Recovers from a cancelled message sync by restoring the conversation's unread count and
 * restarting the sync for the message ids still left. The class wraps the extension function as a
 * suspend lambda over a CoroutineScope. Its Ref holders let the caller share the chat id, offset
 * callback and retry count by reference, so the values read are those current when the lambda
 * runs.
 */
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
    // Any other throwable is ignored; only cancellation triggers recovery.
    if (cancelException is CancellationException) {
        // Example: an errorRetryCount of 2 and three remaining ids set the unread count to 5. This
        // is skipped when the chat id is null.
        initialChatId.element?.let { chatId ->
            conversationsDataSource.updateConversation(
                chatId = chatId, unreadCount = errorRetryCount.element + remainingMessageIds.size
            )
        }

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

/** [cancellationRecovery] as the coroutine ErrorHandler launches once a message sync ends. */
internal class CancellationRecovery(
    private val cancelException: Throwable?,
    private val initialChatId: ObjectRef<String?>,
    private val handler: ChatMessageHandler,
    private val remainingMessageIds: List<String>,
    private val attenderId: String,
    private val notify: Boolean,
    private val updatedOffset: ObjectRef<(() -> Unit)?>,
    private val errorRetryCount: IntRef,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // With no exception there is nothing to recover, so invoke returns at once.
        cancelException ?: return
        handler.cancellationRecovery(cancelException, initialChatId, remainingMessageIds, attenderId, notify, updatedOffset, errorRetryCount)
    }
}
