/*
 * Fetches one page of FAQs from the repository and reports to the FAQ listener on the main thread,
 * either the data or the error's code and message. The class below starts that same fetch as a raw
 * coroutine body.
 */
package app.knowledgebase2

import com.zoho.livechat.android.listeners.FAQListener
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

suspend fun faqFetch(appKey: String?, query: String?, user: String?, page: Int, pageSize: Int, listener: FAQListener) {
    val res = MessageCache.resourcesUseCase.repository.getFaqs(appKey, query, user, page, pageSize)
    if (res.isSuccess) {
        val faqs = res.data
        withContext(Dispatchers.Main) {
            listener.onSuccess(faqs)
        }
    }
    // Only one branch runs, since both test the same result, and a failure with no error code is
    // reported as -1.
    if (!res.isSuccess) {
        val error = res.error as SalesIQResult.Error
        withContext(Dispatchers.Main) {
            listener.onFailure(error.code ?: -1, error.message)
        }
    }
}

/**
 * The FAQ fetch as Java code launches it: a coroutine body (scope, continuation) that runs
 * [faqFetch] with these arguments; no app key, query or user fetches them all.
 */
class FaqFetchCoroutine(
    private val appKey: String?,
    private val query: String?,
    private val user: String?,
    private val page: Int,
    private val pageSize: Int,
    private val listener: FAQListener,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    /**
     * Starts the fetch on the given continuation with no dispatcher and returns either the
     * suspension marker or the finished result.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { faqFetch(appKey, query, user, page, pageSize, listener) }.startCoroutineUninterceptedOrReturn(continuation)
}
