package app.knowledgebase.articles

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel
import errors.ErrorMessages
import modules.FeatureModule
import toast.ToastUtil

internal suspend fun ArticleFeedbackTask(
    viewModel: ArticlesViewModel,
    feedback: String,
) {
    // The feedback string is passed as the category id to sync.
    val result = viewModel.syncArticlesUseCase.value.syncArticles(categoryId = feedback)
    if (result.isSuccess) {
        // Only a successful sync records the id in syncedIds.
        viewModel.syncedIds.add(feedback)
    }
    if (!result.isSuccess) {
        val error = result.error as SalesIQResult.Error
        val module = FeatureModule.KnowledgeBase
        // A toast appears only when the resolved error code is positive.
        if (ErrorMessages.resolve(error, module).code > 0) {
            ToastUtil.show(ErrorMessages.resolve(error, module).message, 0)
        }
    }
    // Completed is set whether or not the sync succeeded, so anything waiting on this state
    // finishes either way.
    viewModel.syncStatusFlow.value.value = SyncState.Completed
}
