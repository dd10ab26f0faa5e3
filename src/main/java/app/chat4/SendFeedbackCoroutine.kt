/*
 * Sends a rating reason for the chat. The code and optional text are wrapped in a coded message,
 * turned into a job result and submitted under the chat's conversation id. The class exposes this
 * as a coroutine body that can be launched.
 */
package app.chat4

import app.chat2.ChatConfig
import app.jobs.JobFactory
import app.result.CodedMessage

private suspend fun sendFeedbackCoroutine(fragment: ChatFragment, ratingReason: Int, reason: String?) {
    val reasonCoded = CodedMessage(ratingReason, reason)
    val result = JobFactory.createResult(reasonCoded)
    // Throws if the chat or its conversation id is null.
    ChatConfig.submitResult(fragment.chat?.convID!!, result)
}

/** [sendFeedbackCoroutine] as the coroutine the failed join's callback (ChatStartCallback) launches. */
class SendFeedbackCoroutine(
    private val fragment: ChatFragment, private val ratingReason: Int, private val reason: String?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = sendFeedbackCoroutine(fragment, ratingReason, reason)
}
