package usecases

import app.chat.service.ChatStateHolder
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import errors.ApiError
import kotlinx.coroutines.flow.Flow

/** One article for the article screen, fetched in the app's language and then read from the store. */
class GetArticleUseCase(val articlesRepository: ChatStateHolder) {

    /** Why the last fetch failed; null after one that came. */
    @Volatile
    var lastError: ApiError? = null
        private set

    suspend fun getArticle(articleId: String): SalesIQResult<Flow<SalesIQResource.Data?>> =
        articlesRepository.getArticle(articleId).also { lastError = it.error }
}
