/*
 * Sends an article reaction to the repository behind the rate use case. Only when that update
 * succeeds does it record a Liked or Disliked analytics event for the article, so other reactions
 * and failed updates send no event.
 */
package app.knowledgebase.articles

import analytics.ArticleActionType
import analytics.KnowledgeBaseEvents
import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticleViewModel
import app.knowledgebase.ArticleReaction
import app.chat.service.ChatStateHolder as ArticlesRepository

internal suspend fun ArticleRatingSubmitter(
    viewModel: ArticleViewModel,
    articleId: String,
    previousId: String,
    feedback: ArticleReaction,
) {
    // If the use case's repository is not an ArticlesRepository at runtime, this cast throws
    // before any update is made.
    val articlesRepository = viewModel.rateArticleUseCase.value.articlesRepository as ArticlesRepository
    val result = articlesRepository.updateReaction(articleId, previousId, feedback)
    if (result.isSuccess) {
        when (feedback) {
            ArticleReaction.Liked,
            ArticleReaction.Disliked,
            -> if (feedback == ArticleReaction.Liked) {
                KnowledgeBaseEvents.trackArticleAction(ArticleActionType.Liked, articleId)
            } else {
                KnowledgeBaseEvents.trackArticleAction(ArticleActionType.Disliked, articleId)
            }

            else -> {}
        }
    }
}
