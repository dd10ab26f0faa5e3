/*
 * Stamps the given article with the current time as its viewed time, writing straight to the data
 * source of the repository behind the update-viewed-time use case.
 */
package app.knowledgebase.articles

import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticleViewModel
import app.chat.service.ChatStateHolder as ArticlesRepository
import time.TimeUtil

internal suspend fun ArticleViewRecorder(
    viewModel: ArticleViewModel,
    articleId: String,
) {
    val dataSource =
        (
            viewModel.updateViewedTimeUseCase.value.articlesRepository as ArticlesRepository
        ).dataSource
    val currentTime = TimeUtil.getCurrentTime()
    dataSource.updateArticleViewedTime(articleId, currentTime)
}
