/*
 * Requests articles for the view model's category and department with the third argument true, and
 * collects any returned flow into a RefreshedArticlesCollector.
 */
package app.knowledgebase.articles

import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel
import kotlinx.coroutines.flow.Flow

internal suspend fun ArticlesFirstPageLoader(viewModel: ArticlesViewModel) {
    val result = viewModel.getArticlesUseCase.value.getArticles(viewModel.getCategoryId(), viewModel.getDepartmentId(), true)
    (result.data as Flow<*>?)?.let { data ->
        data.collect(RefreshedArticlesCollector(viewModel))
    }
}
