/*
 * Searches articles by query through the repository's DAO and logs any thrown error. It then wraps
 * a successful flow in a MappedArticlesFlow tied to the repository and collects it into a
 * SearchResultsCollector for the view model.
 */
package app.knowledgebase.articles

import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.flow.Flow
import app.chat.reconnect.withData
import app.knowledgebase.articles.ArticlesSearchCollector as SearchResultsCollector
import app.knowledgebase3.KnowledgeBaseDataSource as ArticlesDaoImpl
import app.chat.service.ChatStateHolder as ArticlesRepository
import app.chat.service.IndexedFlow as MappedArticlesFlow

internal suspend fun ArticlesSearchLoader(
    viewModel: ArticlesViewModel,
    query: String,
    readyToCache: Boolean,
    isReset: Boolean,
) {
    val useCase = viewModel.getArticlesUseCase.value
    val categoryId = viewModel.getCategoryId()
    val departmentId = viewModel.getDepartmentId()
    val repository = useCase.articlesRepository as ArticlesRepository
    val dataSource = repository.dataSource
    val departmentIds = repository.departmentIds
    // Any exception from the DAO cast or from searchArticles is logged and kept in the Result
    // rather than thrown at this point.
    val result =
        runCatching {
            (dataSource.articlesDao as ArticlesDaoImpl).searchArticles(
                departmentId,
                categoryId,
                query,
                readyToCache,
                isReset,
                departmentIds,
            )
        }.onFailure { throwable ->
            LiveChatUtil.log(throwable)
        }
    var salesIQResult = com.bumptech.glide.d_2.R0(result)
    // Only on success is the data cast to a non-null Flow and wrapped. Otherwise the data is
    // collected unchanged when it is a non-null Flow and skipped when it is null.
    if (salesIQResult.isSuccess) {
        val articlesFlow = salesIQResult.data as Flow<*>
        salesIQResult = salesIQResult.withData(MappedArticlesFlow(articlesFlow, repository, 1))
    }
    (salesIQResult.data as Flow<*>?)?.collect(SearchResultsCollector(viewModel))
}
