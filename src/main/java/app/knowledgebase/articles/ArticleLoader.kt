/*
 * Fetches one article by id and collects its flow, passed through the ArticleTransform instance,
 * into an ArticleCollector for the view model.
 */
package app.knowledgebase.articles

import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticleViewModel
import flowutils.FlowUtils
import app.knowledgebase.articles.ResourceDataComparator as ArticleTransform
import app.knowledgebase.articles.ArticleResourceCollector as ArticleCollector
import kotlinx.coroutines.flow.Flow

internal suspend fun ArticleLoader(
    viewModel: ArticleViewModel,
    articleId: String,
) {
    // Null data skips collection, and a null return from transform also collects nothing.
    val result = viewModel.getArticlesUseCase.value.getArticle(articleId)
    (result.data as Flow<*>?)?.let { data ->
        FlowUtils
            .transform(ArticleTransform.INSTANCE, data)
            ?.collect(ArticleCollector(viewModel))
    }
}
