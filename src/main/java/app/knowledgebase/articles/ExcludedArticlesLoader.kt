/*
 * Fetches articles for the query, leaving out the given ids and limited to the repository's
 * department ids. The flow is wrapped in a MappedArticlesFlow and fed into an
 * ExcludedArticlesCollector for the view model.
 */
package app.knowledgebase.articles

import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.flow.Flow
import app.chat.reconnect.withData
import app.knowledgebase.articles.ArticlesDetailCollector as ExcludedArticlesCollector
import app.knowledgebase3.KnowledgeBaseDataSource as ArticlesDaoImpl
import app.chat.service.ChatStateHolder as ArticlesRepository
import app.chat.service.IndexedFlow as MappedArticlesFlow

internal suspend fun ExcludedArticlesLoader(
    viewModel: ArticlesViewModel,
    ids: List<String>,
    query: String,
) {
    val articlesRepository = viewModel.getArticlesUseCase.value.articlesRepository as ArticlesRepository
    val dataSource = articlesRepository.dataSource
    val departmentIds = articlesRepository.departmentIds
    // A throw from the DAO cast or from getArticlesExcluding is logged and kept in the Result
    // instead of propagating.
    val result =
        runCatching {
            (dataSource.articlesDao as ArticlesDaoImpl).getArticlesExcluding(ids, query, departmentIds)
        }.onFailure { throwable ->
            LiveChatUtil.log(throwable)
        }
    var salesIQResult = com.bumptech.glide.d_2.R0(result)
    if (salesIQResult.isSuccess) {
        val articlesFlow = salesIQResult.data as Flow<*>
        // Wraps the flow the same way ArticlesSearchLoader does, but passes 4 instead of 1 as the
        // last argument.
        salesIQResult = salesIQResult.withData(MappedArticlesFlow(articlesFlow, articlesRepository, 4))
    }
    (salesIQResult.data as Flow<*>?)?.collect(ExcludedArticlesCollector(viewModel))
}
