/*
 * Syncs articles for the given value through the view model's sync use case. On success it adds
 * that value to syncedIds, and on failure it may show a knowledge-base error toast. It then sets
 * the sync status to Completed whatever the outcome.
 */
package app.knowledgebase.articles

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel
import app.error.ErrorMapper as ErrorMessages
import app.error.ErrorMapper
import app.knowledgebase.articles.InitState as SyncState
import app.error.FeatureArea as FeatureModule
import toast.ToastHelper as ToastUtil
internal suspend fun ArticleFeedbackTask(
    viewModel: ArticlesViewModel,
    feedback: String,
) {
    val result = viewModel.syncArticlesUseCase.value.syncArticles(categoryId = feedback)
    if (result.isSuccess) {
        viewModel.syncedIds.add(feedback)
    }
    if (!result.isSuccess) {
        val error = result.error as SalesIQResult.Error
        val module = FeatureModule.KnowledgeBase
        // Only a mapped code above zero shows a toast, so a code of zero or below leaves the
        // failure silent.
        if (ErrorMapper.map(error, module).code > 0) {
            ToastUtil.show(ErrorMapper.map(error, module).messageResId, 0)
        }
    }
    viewModel.syncStatusFlow.value.value = SyncState.Completed
}
