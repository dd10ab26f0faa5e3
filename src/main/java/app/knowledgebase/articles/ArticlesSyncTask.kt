/*
 * Records the current time as the article's last viewed time through the data source behind the
 * update-viewed-time use case, like ArticleViewRecorder but calling updateLastViewedTime.
 */
package app.knowledgebase.articles

import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel
import app.chat.service.ChatStateHolder as ArticlesRepository
import time.TimeUtil

internal suspend fun ArticlesSyncTask(
    viewModel: ArticlesViewModel,
    articleId: String,
) {
    val dataSource =
        (
            viewModel.updateViewedTimeUseCase.value.articlesRepository as ArticlesRepository
        ).dataSource
    val currentTime = TimeUtil.getCurrentTime()
    dataSource.updateLastViewedTime(articleId, currentTime)
}
