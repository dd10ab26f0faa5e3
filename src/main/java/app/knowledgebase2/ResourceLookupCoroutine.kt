/*
 * Asks the repository to look up a resource by id, then calls either the no-argument success
 * callback or the error handler on the main thread.
 */
package app.knowledgebase2

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun resourceLookup(resourceId: String, forceRefresh: Boolean, listener: () -> Unit, errorHandler: (Int, String?) -> Unit) {
    val res = MessageCache.resourcesUseCase.repository.lookupResource(resourceId)
    if (res.isSuccess) {
        withContext(Dispatchers.Main) {
            listener()
        }
    }
    if (!res.isSuccess) {
        val error = res.error as SalesIQResult.Error
        withContext(Dispatchers.Main) {
            // A missing error code becomes -1.
            errorHandler(error.code ?: -1, error.message)
        }
    }
}
