/*
 * Makes the same request as ArticlesFirstPageLoader but passes false as the third argument, and
 * collects the returned flow into a CachedArticlesCollector bound to the view model.
 */
package app.knowledgebase.articles

import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel
import kotlinx.coroutines.flow.Flow
import app.knowledgebase.articles.ArticlesStateCollector as CachedArticlesCollector

internal suspend fun ArticlesLoader(viewModel: ArticlesViewModel) {
    val result = viewModel.getArticlesUseCase.value.getArticles(viewModel.getCategoryId(), viewModel.getDepartmentId(), false)
    (result.data as Flow<*>?)?.collect(CachedArticlesCollector(viewModel))
}
