/*
 * Submits a default coded result for the given chat id, then clears that chat.
 */
package app.chat4

import app.chat2.ChatConfig
import app.jobs.JobFactory
import app.result.CodedResult

suspend fun chatCleanupCoroutine(chid: String) {

    ChatConfig.submitResult(chid, JobFactory.createResult(CodedResult.DEFAULT))

    ChatConfig.clearChat(chid)
}
