package usecases

import app.chat.service.ChatStateHolder
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import kotlinx.coroutines.flow.Flow

/** One article for the article screen, fetched in the app's language and then read from the store. */
class GetArticleUseCase(val articlesRepository: ChatStateHolder) {

    suspend fun getArticle(articleId: String): SalesIQResult<Flow<SalesIQResource.Data?>> = articlesRepository.getArticle(articleId)
}
