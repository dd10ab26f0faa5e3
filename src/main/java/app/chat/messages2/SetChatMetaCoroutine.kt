/*
 * Forwards a chat ID, a visitor ID and a MessageType payload to the forwarder service's
 * setChatMeta, either directly or through a wrapper class whose invoke drops its scope.
 */
package app.chat.messages2

import app.message.MessageType
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun setChatMetaCoroutine(
    chatId: String,
    visitorId: String,
    metaPayload: MessageType
) {
    ChatMessageHelper.messageForwarder().repository.getService().setChatMeta(chatId, visitorId, metaPayload)
}

/** [setChatMetaCoroutine] in the class form FileDownloadThread launches. */
internal class SetChatMetaCoroutine(
    private val chatId: String,
    private val visitorId: String,
    private val metaPayload: MessageType,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The completion argument is never stored, so no callback reaches the caller through it.
     */
    override suspend fun invoke(scope: CoroutineScope) = setChatMetaCoroutine(chatId, visitorId, metaPayload)
}
