/*
 * Refreshes auth, wraps the outcome in a holder and delivers it to the repository through
 * Dispatchers2.runOnDispatcher.
 */
package app.auth2

import app.auth.AuthParams
import app.data.Repository
import dispatch.Dispatchers2
import app.result.CodedResult
import app.result.ResultHolder
import app.jobs.JobFactory

private class PostResultContinuation(
    private val flag: Boolean,
    private val params: AuthParams,
    private val repository: Repository

) {
    suspend operator fun invoke(unit: Unit) {
        val res = refreshAuth(flag, params)

        // Any failure collapses to CodedResult.DEFAULT, so the original error is not passed on.
        val holder = if (res.isSuccess()) ResultHolder(res.value())
        else JobFactory.failure(CodedResult.DEFAULT)

        Dispatchers2.runOnDispatcher {
            deliverResult(repository, holder)
        }
    }
}
