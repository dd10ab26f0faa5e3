/*
 * Loads articles for a scope straight from the data source of the fetch use case's repository. A
 * successful flow is wrapped in a MappedFlow, and whatever flow the result holds is collected into
 * a DispatchingCollector for the view model.
 */
package app.knowledgebase.articles

import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel
import flowops.DispatchingCollector
import flowops.MappedFlow
import kotlinx.coroutines.flow.Flow
import app.chat.reconnect.withData
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import app.chat.service.ChatStateHolder as ArticlesRepository

internal suspend fun ArticlesPageLoader(
    viewModel: ArticlesViewModel,
    articleScope: String,
) {
    val useCase = viewModel.fetchArticlesUseCase.value
    val departmentId = viewModel.getDepartmentId()
    val categoryId = viewModel.getCategoryId()
    val dataSource = (useCase.articlesRepository as ArticlesRepository).dataSource
    // Department comes before category here, the reverse of the order in the use-case getArticles
    // calls in the other loaders.
    var result: SalesIQResult<*> = dataSource.getArticles(departmentId, categoryId, articleScope, false)
    if (result.isSuccess) {
        val articlesFlow = result.data as Flow<*>
        result = result.withData(MappedFlow(articlesFlow, 1))
    }
    (result.data as Flow<*>?)?.collect(DispatchingCollector(3, viewModel))
}
