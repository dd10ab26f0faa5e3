package com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels

import androidx.lifecycle.ViewModel
import app.chat.service.ChatStateHolder
import app.error.ErrorMapper
import app.error.FeatureArea
import app.error.InvalidResourceError
import app.knowledgebase.ArticleReaction
import app.knowledgebase.articles.AppServiceSupplier
import app.knowledgebase.articles.ArticleFlowSupplier
import app.knowledgebase.articles.ArticleLoader
import app.knowledgebase.articles.ArticleRatingSubmitter
import app.knowledgebase.articles.ArticleSettingsSupplier
import app.knowledgebase.articles.ArticleViewRecorder
import app.knowledgebase.articles.SyncStatus
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import usecases.ArticleSettingsUseCase
import usecases.GetArticleUseCase
import usecases.LoadArticlesUseCase
import usecases.SyncArticlesUseCase
import usecases.UpdateArticleActionUseCase

/**
 * The article screen's view model: loads one article (fetched in the app's language, then read
 * from the store as it changes), tells the screen whether it came, failed or is gone, sends the
 * visitor's vote and records the visit.
 */
class ArticleViewModel : ViewModel() {

    @JvmField
    val repository: Lazy<ChatStateHolder> = lazy(AppServiceSupplier.repositoryInstance as () -> ChatStateHolder)

    /** The article each time it changes; the latest is replayed to a screen that starts later. */
    @JvmField
    val articleFlow: Lazy<MutableSharedFlow<SalesIQResource.Data>> = lazy { MutableSharedFlow(replay = 1) }

    @JvmField
    val articleStateFlow: Lazy<SharedFlow<SalesIQResource.Data>> = supplied(ArticleFlowSupplier(this))

    /** How the load went: Synced, Failed, or Deleted for an article the server no longer has. */
    @JvmField
    val eventFlow: Lazy<MutableSharedFlow<SyncStatus>> = lazy { MutableSharedFlow(replay = 1) }

    @JvmField
    val events: Lazy<SharedFlow<SyncStatus>> = supplied(ArticleSettingsSupplier(this, 2))

    @JvmField
    val allowLikes: Lazy<Boolean> = supplied(ArticleSettingsSupplier(this, 0))

    @JvmField
    val showCreatorImage: Lazy<Boolean> = supplied(ArticleSettingsSupplier(this, 3))

    @JvmField
    val getArticlesUseCase: Lazy<GetArticleUseCase> = supplied(ArticleSettingsSupplier(this, 1))

    @JvmField
    val syncArticlesUseCase: Lazy<SyncArticlesUseCase> = supplied(ArticleSettingsSupplier(this, 4))

    @JvmField
    val settingsUseCase: Lazy<ArticleSettingsUseCase> = supplied(ArticleSettingsSupplier(this, 5))

    @JvmField
    val loadArticlesUseCase: Lazy<LoadArticlesUseCase> = supplied(ArticleSettingsSupplier(this, 6))

    @JvmField
    val rateArticleUseCase: Lazy<UpdateArticleActionUseCase> = supplied(ArticleSettingsSupplier(this, 7))

    @JvmField
    val updateViewedTimeUseCase: Lazy<UpdateArticleActionUseCase> = supplied(ArticleSettingsSupplier(this, 8))

    /** The article last shown. */
    @JvmField
    var article: SalesIQResource.Data? = null

    private var loadJob: Job? = null

    /**
     * Loads the article and keeps following the stored copy. Once it came, the screen is told
     * Synced and the visit is recorded; when it could not be had, Failed, or Deleted when the
     * server no longer has it.
     */
    fun a(articleId: String) {
        loadJob?.cancel()
        article = null
        loadJob = com.bumptech.glide.d_2.g0(this).launch {
            val arrived = launch {
                articleFlow.value.first { it.id == articleId }
                eventFlow.value.emit(SyncStatus.Synced)
                ArticleViewRecorder(this@ArticleViewModel, articleId)
            }
            // The store's flow never ends, so the loader returns only when the fetch failed.
            ArticleLoader(this@ArticleViewModel, articleId)
            arrived.cancel()
            if (article?.id != articleId) {
                val gone = ErrorMapper.map(getArticlesUseCase.value.lastError, FeatureArea.KnowledgeBase) === InvalidResourceError.INSTANCE
                eventFlow.value.emit(if (gone) SyncStatus.Deleted else SyncStatus.Failed)
            }
        }
    }

    /** Sends the visitor's reaction to the article read in [languageCode]. */
    fun b(articleId: String, languageCode: String?, reaction: ArticleReaction) {
        com.bumptech.glide.d_2.g0(this).launch {
            ArticleRatingSubmitter(this@ArticleViewModel, articleId, languageCode.orEmpty(), reaction)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> supplied(supplier: () -> Any?): Lazy<T> = lazy(supplier as () -> T)
}
