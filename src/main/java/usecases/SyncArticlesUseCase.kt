package usecases

import app.chat.service.ChatStateHolder
import com.zoho.livechat.android.modules.common.result.SalesIQResult

/**
 * Brings the stored articles of a department and category up to date with the server; without a
 * category, the department's articles of every category.
 */
class SyncArticlesUseCase(val articlesRepository: ChatStateHolder) {

    suspend fun syncArticles(departmentId: String? = null, categoryId: String? = null): SalesIQResult<Unit> =
        articlesRepository.syncArticles(departmentId, categoryId, categoryId == null)
}
