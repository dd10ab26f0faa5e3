package usecases

import app.chat.service.ChatStateHolder
import app.knowledgebase.ArticleResource
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import kotlinx.coroutines.flow.Flow

/** The categories of a department under a parent (the top ones when null), brought up to date with the server first. */
class GetCategoriesUseCase(val articlesRepository: ChatStateHolder) {

    suspend fun getCategories(departmentId: String?, parentCategoryId: String?): SalesIQResult<Flow<List<ArticleResource>>> {
        val synced = articlesRepository.syncCategories(departmentId, parentCategoryId, false)
        val error = synced.error
        return if (error != null) SalesIQResult(error) else SalesIQResult(articlesRepository.getCategories(departmentId, parentCategoryId))
    }
}
