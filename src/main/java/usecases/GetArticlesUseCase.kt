package usecases

import app.chat.service.ChatStateHolder
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import kotlinx.coroutines.flow.Flow

/** The stored articles of a category and department, for the articles list. */
class GetArticlesUseCase(val articlesRepository: ChatStateHolder) {

    fun getArticles(categoryId: String?, departmentId: String?, includeChildCategoryArticles: Boolean): SalesIQResult<Flow<List<SalesIQResource.Data>>> =
        articlesRepository.getArticles(categoryId, departmentId, includeChildCategoryArticles)
}
