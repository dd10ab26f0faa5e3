package com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.chat.service.ChatStateHolder
import app.knowledgebase.ArticleResource
import app.knowledgebase.articles.AppServiceSupplier
import app.knowledgebase.articles.ArticlesDetailFlowSupplier
import app.knowledgebase.articles.ArticlesFirstPageLoader
import app.knowledgebase.articles.ArticlesLoader
import app.knowledgebase.articles.ArticlesPageLoader
import app.knowledgebase.articles.ArticlesSearchFlowSupplier
import app.knowledgebase.articles.ArticlesSearchLoader
import app.knowledgebase.articles.ArticlesStateSupplier
import app.knowledgebase.articles.ArticlesSupplier
import app.knowledgebase.articles.InitState
import app.knowledgebase.articles.NullValueSupplier
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import usecases.ArticleSettingsUseCase
import usecases.GetArticlesUseCase
import usecases.GetCategoriesUseCase
import usecases.LoadArticlesUseCase
import usecases.SyncArticlesUseCase
import usecases.UpdateArticleActionUseCase
import java.util.Collections

/**
 * The knowledge-base list's view model, for one department and category (the top when none; both
 * in [a], from the screen's arguments): the stored articles and sub-categories of that scope,
 * brought up to date with the server, the articles the visitor opened last, and the search (the
 * server's results stored, then read back with the stored articles that also match).
 */
class ArticlesViewModel(@JvmField val a: SavedStateHandle) : ViewModel() {

    /** How a sync went: whether it was taken, and whether it brought anything (null when it can't tell). */
    data class DataSync(val isSynced: Boolean, val gotData: Boolean?)

    @JvmField
    val repository: Lazy<ChatStateHolder> = lazy(AppServiceSupplier.repositoryInstance as () -> ChatStateHolder)

    @JvmField
    val getArticlesUseCase: Lazy<GetArticlesUseCase> = supplied(4)

    @JvmField
    val syncArticlesUseCase: Lazy<SyncArticlesUseCase> = supplied(5)

    @JvmField
    val allowLikes: Lazy<Boolean> = supplied(6)

    @JvmField
    val showCreatorImage: Lazy<Boolean> = supplied(7)

    @JvmField
    val settingsUseCase: Lazy<ArticleSettingsUseCase> = supplied(8)

    @JvmField
    val getCategoriesUseCase: Lazy<GetCategoriesUseCase> = supplied(9)

    @JvmField
    val fetchArticlesUseCase: Lazy<LoadArticlesUseCase> = supplied(10)

    @JvmField
    val updateViewedTimeUseCase: Lazy<UpdateArticleActionUseCase> = supplied(11)

    /** The scope's stored articles; null before the first read. */
    @JvmField
    val articlesStateFlow: Lazy<MutableStateFlow<List<SalesIQResource.Data>?>> = lazy(NullValueSupplier.INSTANCE as () -> MutableStateFlow<List<SalesIQResource.Data>?>)

    @JvmField
    val mutableArticlesState: Lazy<MutableStateFlow<List<SalesIQResource.Data>?>> = lazy(ArticlesStateSupplier(this) as () -> MutableStateFlow<List<SalesIQResource.Data>?>)

    val listState: StateFlow<List<SalesIQResource.Data>?> by lazy { supplied<MutableStateFlow<List<SalesIQResource.Data>?>>(0).value }

    /** The store's articles as the local search reads them (ArticlesPageLoader); null before one. */
    @JvmField
    val articlesListFlow: Lazy<MutableStateFlow<List<SalesIQResource.Data>?>> = lazy { MutableStateFlow(null) }

    /** The articles loaded as an update hands them on (ArticlesUpdateCollector), and their latest list. */
    @JvmField
    val articlesDataFlow: Lazy<MutableSharedFlow<List<SalesIQResource.Data>>> = lazy { MutableSharedFlow(replay = 1) }

    @JvmField
    var loadedArticles: MutableList<SalesIQResource.Data>? = null

    /** The update the articles' collector looks for (null until one comes), and whether one came. */
    @JvmField
    val articlesUpdateFlow: Lazy<MutableStateFlow<Any?>> = lazy { MutableStateFlow(null) }

    @JvmField
    var hasReceivedUpdate = false

    /** The scope's sub-categories; null before the first read. */
    @JvmField
    val mutableCategoriesState: Lazy<MutableStateFlow<List<ArticleResource>?>> = lazy(NullValueSupplier.INSTANCE as () -> MutableStateFlow<List<ArticleResource>?>)

    @JvmField
    val n: Lazy<MutableStateFlow<List<ArticleResource>?>> = supplied(1)

    /** How many recently viewed articles to list, as the app set it (null: all). */
    @JvmField
    val recentlyViewedLimit: Lazy<MutableStateFlow<Int?>> = supplied(2)

    /** The articles the visitor opened last, newest first. */
    @JvmField
    val mutableRecentArticlesState: Lazy<MutableStateFlow<List<SalesIQResource.Data>>> = lazy { MutableStateFlow(emptyList()) }

    @JvmField
    val A: Lazy<MutableStateFlow<List<SalesIQResource.Data>>> = supplied(3)

    /** The stored articles matching the search. */
    @JvmField
    val articlesSearchFlow: Lazy<MutableStateFlow<List<SalesIQResource.Data>>> = lazy { MutableStateFlow(emptyList()) }

    @JvmField
    val q: Lazy<MutableStateFlow<List<SalesIQResource.Data>>> = lazy(ArticlesSearchFlowSupplier(this) as () -> MutableStateFlow<List<SalesIQResource.Data>>)

    /** Other stored articles whose title holds the search, apart from its results. */
    @JvmField
    val articlesDetailFlow: Lazy<MutableStateFlow<List<SalesIQResource.Data>>> = lazy { MutableStateFlow(emptyList()) }

    val messages: StateFlow<List<SalesIQResource.Data>> by lazy { (ArticlesDetailFlowSupplier(this).invoke() as MutableStateFlow<List<SalesIQResource.Data>>) }

    /** How the articles' and the categories' syncs went; null until they end. */
    @JvmField
    val u: Lazy<MutableStateFlow<DataSync?>> = lazy(NullValueSupplier.INSTANCE as () -> MutableStateFlow<DataSync?>)

    @JvmField
    val y: Lazy<MutableStateFlow<DataSync?>> = lazy(NullValueSupplier.INSTANCE as () -> MutableStateFlow<DataSync?>)

    /** The server search: Initiated while it runs, Completed once its results are stored. */
    @JvmField
    val v: Lazy<MutableStateFlow<InitState>> = lazy(AppServiceSupplier.errorInstance as () -> MutableStateFlow<InitState>)

    @JvmField
    val syncStatusFlow: Lazy<MutableStateFlow<InitState>> = v

    val events: StateFlow<InitState> by lazy { v.value }

    /** The search's text; null while there is none. */
    @JvmField
    val r: Lazy<MutableStateFlow<String?>> = lazy(NullValueSupplier.INSTANCE as () -> MutableStateFlow<String?>)

    /** An article to open (the screen's article_id argument, for the app's openResource); null once it is open. */
    @JvmField
    val E: Lazy<MutableStateFlow<String?>> = lazy { MutableStateFlow(a.remove<String>(ARTICLE_ID)) }

    /** The searches whose server results are stored. */
    @JvmField
    val F: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

    /** The server search and the related-articles read. */
    @JvmField
    var H: Job? = null

    @JvmField
    var J: Job? = null

    /** The local search's matches, while it filters the shown list. */
    @JvmField
    var o: MutableList<SalesIQResource.Data>? = null

    /** The categories whose articles a sync brought up to date. */
    @JvmField
    val syncedIds: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

    private var storeSearchJob: Job? = null

    private var loaded = false

    fun getDepartmentId(): String? = a.get<String>(DEPARTMENT_ID)

    fun getCategoryId(): String? = a.get<String>(CATEGORY_ID)

    /** The scope's stored articles. */
    fun f(): StateFlow<List<SalesIQResource.Data>?> = articlesStateFlow.value

    /**
     * Starts following the scope's stored articles, sub-categories and (at the top) recently viewed
     * articles, and brings the articles and sub-categories up to date with the server. Once only.
     */
    fun g() {
        if (loaded) return
        loaded = true
        val scope = com.bumptech.glide.d_2.g0(this)
        // With categories hidden by the app (its categorize call), the department's articles of every category.
        val categorized = prefs.ChatPreferences.getPreferences()?.getBoolean("articles_category_visibility", true) != false
        scope.launch { if (categorized) ArticlesLoader(this@ArticlesViewModel) else ArticlesFirstPageLoader(this@ArticlesViewModel) }
        scope.launch {
            val result = syncArticlesUseCase.value.syncArticles(getDepartmentId(), getCategoryId())
            getCategoryId()?.takeIf { result.isSuccess }?.let { syncedIds.add(it) }
            u.value.value = DataSync(result.isSuccess, null)
        }
        if (!categorized) {
            y.value.value = DataSync(true, false)
        } else scope.launch {
            val result = getCategoriesUseCase.value.getCategories(getDepartmentId(), getCategoryId())
            val categories = result.data
            if (categories == null) {
                y.value.value = DataSync(false, null)
                return@launch
            }
            var first = true
            categories.collect {
                n.value.value = it
                if (first) {
                    first = false
                    y.value.value = DataSync(true, it.isNotEmpty())
                }
            }
        }
        if (getCategoryId() == null) {
            scope.launch {
                getRepository(this@ArticlesViewModel)
                    .getRecentlyViewedArticles(getDepartmentId(), recentlyViewedLimit.value.value ?: RECENTLY_VIEWED_LIMIT)
                    .collect { A.value.value = it }
            }
        }
    }

    /** Takes [query] as the search; a local search filters the shown list instead of reading the store. */
    fun d(query: String, isLocalSearch: Boolean) {
        r.value.value = query
        if (isLocalSearch) {
            storeSearchJob?.cancel()
            storeSearchJob = com.bumptech.glide.d_2.g0(this).launch { ArticlesPageLoader(this@ArticlesViewModel, query) }
        }
    }

    /** Reads the stored articles matching [query] (the server's results join them once stored). */
    fun c(query: String) {
        storeSearchJob?.cancel()
        storeSearchJob = com.bumptech.glide.d_2.g0(this).launch {
            ArticlesSearchLoader(this@ArticlesViewModel, query, getCategoryId() == null, true)
        }
    }

    /** Whether the search also lists categories: at the top of a department. */
    fun i(): Boolean = getCategoryId() == null

    /** Records whether the scope has sub-categories to show beside its articles. */
    fun h(hasCategories: Boolean) {
        a[CATEGORIES_COUNT] = if (hasCategories) n.value.value?.size ?: 0 else 0
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> supplied(type: Int): Lazy<T> = lazy(ArticlesSupplier(this, type) as () -> T)

    companion object {
        const val DEPARTMENT_ID = "department_id"
        const val CATEGORY_ID = "category_id"
        const val CATEGORIES_COUNT = "categories_count"
        const val ARTICLE_ID = "article_id"

        /** Recently viewed articles listed when the app set no count. */
        const val RECENTLY_VIEWED_LIMIT = 5

        @JvmStatic
        fun getRepository(viewModel: ArticlesViewModel): ChatStateHolder = viewModel.repository.value
    }
}
