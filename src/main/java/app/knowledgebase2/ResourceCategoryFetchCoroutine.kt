/*
 * Fetches the categories under a category id for an app key and reports success or failure to the
 * listener on the main thread.
 */
package app.knowledgebase2

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.ResourceCategoryListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun resourceCategoryFetch(appKey: String, categoryId: String, listener: ResourceCategoryListener) {
    val res = MessageCache.categoriesUseCase.repository.getCategories(categoryId, appKey, true)
    if (res.isSuccess) {
        val categories = res.data
        withContext(Dispatchers.Main) {
            listener.onSuccess(categories)
        }
    }
    // Runs only when the result failed, and a null error code reaches onFailure as -1.
    if (!res.isSuccess) {
        val error = res.error as SalesIQResult.Error
        withContext(Dispatchers.Main) {
            listener.onFailure(error.code ?: -1, error.message)
        }
    }
}
