package app.chat4

import app.chat2.ChatConfig
import app.jobs.JobFactory
import app.result.CodedMessage

private suspend fun sendFeedbackCoroutine(fragment: ChatFragment, ratingReason: Int, reason: String?) {
    // The rating reason and its text go into one result. This throws without a conversation id.
    val reasonCoded = CodedMessage(ratingReason, reason)
    val result = JobFactory.createResult(reasonCoded)
    ChatConfig.submitResult(fragment.chat?.convID!!, result)
}
