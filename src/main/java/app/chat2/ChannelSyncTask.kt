/*
 * Turns the channel result into a job and syncs it under the token through ChatConfig.
 */
package app.chat2

import app.jobs.JobFactory
import app.result.CodedResult

internal class ChannelSyncTask(
    private val token: String,
    private val channel: CodedResult
) {
    suspend fun run() {
        ChatConfig.syncChannel(token, JobFactory.create(channel))
    }
}
