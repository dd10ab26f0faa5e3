package app.knowledgebase.articles

import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel

/**
 * Asks the server for the scope's articles matching [query] and stores them, where the list's
 * search reads them; a search whose results came is not asked again. The search state ends
 * Completed either way.
 */
internal suspend fun ArticleSearchTask(viewModel: ArticlesViewModel, query: String) {
    val result = ArticlesViewModel.getRepository(viewModel).searchArticles(viewModel.getDepartmentId(), viewModel.getCategoryId(), query)
    if (result.isSuccess) {
        viewModel.F.add(query)
    }
    viewModel.v.value.value = InitState.Completed
}
