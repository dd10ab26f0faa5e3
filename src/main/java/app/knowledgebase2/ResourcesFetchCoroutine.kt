package app.knowledgebase2

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.ResourcesListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun resourcesFetch(maxCount: Int, searchTerm: String?, portalId: String, categoryId: String, page: Int,
                           retry: Boolean, listener: ResourcesListener) {
    var max = maxCount
    // cap the requested count at 99
    max = Math.min(max, 99)
    // The repository is asked for the capped count, not maxCount.
    val res = MessageCache.resourcesUseCase.repository.getResources(searchTerm, portalId, categoryId, page, max, retry)
    if (res.isSuccess) {
        val resources = res.data
        withContext(Dispatchers.Main) {
            // At most the capped count goes on, with whether more follow: the repository gives one more
            // when there is one.
            ResourcesSuccessContinuation(listener, resources, max, null).invokeSuspend(Unit)
        }
    }
    if (!res.isSuccess) {
        val error = res.error as SalesIQResult.Error
        withContext(Dispatchers.Main) {
            listener.onFailure(error.code ?: -1, error.message)
        }
    }
}
