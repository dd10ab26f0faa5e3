/*
 * Shows a message as typing for a while: it saves a typing copy, then schedules
 * delayedMessageRelease to clear the flag after the meta's typing delay.
 */
package app.chat5

import messages.MessageFactory
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Hashtable
import java.util.concurrent.CancellationException

internal suspend fun ChatMessageHandler.typingDelayScheduler(
    scope: CoroutineScope, chatId: String?, message: Hashtable<*, *>?
) {
    if (chatId == null || message == null) return
    val tempChid: String = chatId
    var messageEntity = MessageFactory.createMessageEntity(message, tempChid, null).copy(isTyping = true)

    chatRepository.saveMessage(messageEntity, false)

    val meta = gson.fromJson(messageEntity.meta, Message.Meta::class.java)
    val typingDelayInSeconds = meta?.typingDelay ?: 3L // default is 3 seconds typing delay

    // Example: a typingDelay of 5 gives 5000 ms.
    val delayInMillis = typingDelayInSeconds * 1000
    val remainingDelay = delayInMillis

    // The shared pendingScope holds a single release job, so a new call cancels the previous
    // message's pending release.
    pendingScope?.cancel()
    pendingScope = scope.launch {
        delayedMessageRelease(remainingDelay, messageEntity)
    }

    // A cancelled job clears its own message's typing state at once in a new coroutine.
    pendingScope?.invokeOnCompletion { throwable ->
        if (throwable is CancellationException) {
            scope.launch {
                messageRelease(messageEntity)
            }
        }
    }

}
