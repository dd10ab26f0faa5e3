/*
 * Waits for the trigger waiting duration, then syncs a TRIGGER_TIMEOUT job under the token and
 * clears the waiting chat key and value.
 */
package app.chat2

import app.jobs.JobFactory
import app.result.CodedResult
import chat.injection.WaitingChatRepository
import kotlinx.coroutines.delay

internal class TriggerWaitTask(
    private val token: String
) {
    suspend fun run() {
        // Waiting time in milliseconds, overridable through a system property
        delay(
            (System.getProperty("default_trigger_waiting_duration", "10000")?.let {
                // A non-numeric property value becomes null and falls back to 10000 ms.
                it.toLongOrNull()
            } ?: 10000L)
        )
        ChatConfig.syncChannel(token, JobFactory.create(CodedResult.TRIGGER_TIMEOUT))
        WaitingChatRepository.waitingChatKey = null
        WaitingChatRepository.waitingChatValue = null
    }
}
