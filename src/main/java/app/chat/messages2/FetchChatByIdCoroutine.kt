/*
 * Fetches a chat by ID through the loader repository's service, either directly or through a
 * wrapper class whose invoke ignores its scope and whose constructor drops the completion
 * argument.
 */
package app.chat.messages2

internal suspend fun fetchChatByIdCoroutine(chatId: String) {
    ChatMessageHelper.messageLoader().repository.getService().fetchChatById(chatId)
}

/** [fetchChatByIdCoroutine] in the class form ChatMessageHelper.markChatRead launches. */
internal class FetchChatByIdCoroutine(
    private val chatId: String,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = fetchChatByIdCoroutine(chatId)
}
