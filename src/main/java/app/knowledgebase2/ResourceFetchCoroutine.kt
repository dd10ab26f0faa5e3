/*
 * Fetches a single resource by id from the repository and passes it, or the error's code and
 * message, to the listener on the main thread.
 */
package app.knowledgebase2

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.ResourceListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun resourceFetch(resourceId: String, forceRefresh: Boolean, listener: ResourceListener) {
    val res = MessageCache.resourcesUseCase.repository.getResource(resourceId)
    if (res.isSuccess) {
        val resource = res.data
        withContext(Dispatchers.Main) {
            listener.onSuccess(resource)
        }
    }
    // A failure without an error code is reported as -1.
    if (!res.isSuccess) {
        val error = res.error as SalesIQResult.Error
        withContext(Dispatchers.Main) {
            listener.onFailure(error.code ?: -1, error.message)
        }
    }
}
