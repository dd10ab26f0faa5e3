package app.knowledgebase2

import com.zoho.livechat.android.listeners.FAQListener
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun faqFetch(appKey: String, query: String, user: String, page: Int, pageSize: Int, listener: FAQListener) {
    // page and pageSize are passed on without the cap that resourcesFetch applies.
    val res = MessageCache.resourcesUseCase.repository.getFaqs(appKey, query, user, page, pageSize)
    if (res.isSuccess) {
        val faqs = res.data
        // Both outcomes are delivered on the main thread.
        withContext(Dispatchers.Main) {
            listener.onSuccess(faqs)
        }
    }
    if (!res.isSuccess) {
        val error = res.error as SalesIQResult.Error
        withContext(Dispatchers.Main) {
            listener.onFailure(error.code, error.message)
        }
    }
}
