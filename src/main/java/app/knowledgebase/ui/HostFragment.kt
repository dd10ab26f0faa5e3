package app.knowledgebase.ui

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.article2.ArticleFragment
import app.chat.adapter.ResourcesAdapter
import app.knowledgebase.ArticleResource
import app.knowledgebase.CategoryResource
import app.knowledgebase.articles.ArticlesViewModelFactory
import com.appsbunches.alreefstore.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.zoho.livechat.android.utils.LiveChatUtil
import preferences.PreferenceHelper

/**
 * The knowledge base's list screen for one department and category (the top when none): the
 * departments (at the top, when the channel has several), the sub-categories and articles (in two
 * tabs when there are both), the recently viewed articles, and the search (typed text applied
 * after a pause, once long enough). A department or category opens the list for it, an article
 * the article screen; both open inside this screen, which back closes.
 */
class HostFragment : Fragment() {

    val viewModel: ArticlesViewModel by lazy {
        (TabColorSupplier(this, 0).invoke() as ArticlesViewModelFactory).get(viewModelStore)
    }

    lateinit var resourcesAdapter: ResourcesAdapter

    lateinit var articleTabButton: MaterialButton

    lateinit var subCategoryTabButton: MaterialButton

    @JvmField
    val selectedTabColor: Lazy<ColorStateList> = lazy(TabColorSupplier(this, 1) as () -> ColorStateList)

    @JvmField
    val unselectedTabColor: Lazy<ColorStateList> = lazy(TabColorSupplier(this, 2) as () -> ColorStateList)

    /** Whether the articles' and the categories' syncs were taken, and whether each brought its rows. */
    @JvmField
    var isSynced = false

    @JvmField
    var hasResourcesData = false

    @JvmField
    var isSecondarySynced = false

    @JvmField
    var hasCategoriesData = false

    /** This list is a category's; [wasCategoryView] keeps it when an article is opened. */
    @JvmField
    var isCategoryView = false

    @JvmField
    var wasCategoryView = false

    /** The search applied; null while there is none. */
    @JvmField
    var searchQuery: String? = null

    /** Typed text shorter than this (once trimmed) is not searched. */
    @JvmField
    var minimumSearchLength = MINIMUM_SEARCH_LENGTH

    /** Set while a department, category or article is open here, so the search box's change is not applied to this list. */
    @JvmField
    var ignoreNextQueryChange = false

    /** Departments, categories and articles open inside this screen. */
    @JvmField
    val usesChildFragments = true

    @JvmField
    var pendingSearchJob: Job? = null

    @JvmField
    var searchJob: Job? = null

    @JvmField
    var errorFlowJob: Job? = null

    @JvmField
    var resultsFlowJob: Job? = null

    /** Whether the home screen may swipe to its other tabs: not while a list or article is open inside this one. */
    @JvmField
    var pagingEnabled = true

    /** The search of the latest text typed (searchJob is the collector that search starts). */
    var queryJob: Job? = null

    private var loading = true

    private lateinit var listLayout: View
    private lateinit var tabs: MaterialButtonToggleGroup
    private lateinit var progressView: ProgressBar
    private lateinit var emptyView: TextView
    private lateinit var listView: RecyclerView

    /** What is open inside this screen (a list or an article); null while the list shows. */
    val selectedItem: Fragment?
        get() = if (isAdded) childFragmentManager.findFragmentById(R.id.siq_articles_child_container) else null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        childFragmentManager.addOnBackStackChangedListener { onChildrenChanged() }
    }

    /** The list hides while something is open inside it, and back closes that first. */
    private fun onChildrenChanged() {
        val open = selectedItem != null
        if (view != null) listLayout.visibility = if (open) View.GONE else View.VISIBLE
        pagingEnabled = !open
        if (!open) ignoreNextQueryChange = false
        backCallback.isEnabled = childFragmentManager.backStackEntryCount > 0
        // The home screen's search item shows only while the list does.
        hostActivity?.invalidateOptionsMenu()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.siq_fragment_articles, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Taps on an inner list stop at it and don't reach the list under it.
        view.setOnClickListener(app.launcher.OpenChatClickListener(1))
        isCategoryView = viewModel.getCategoryId() != null
        listLayout = view.findViewById(R.id.siq_articles_list_layout)
        tabs = view.findViewById(R.id.siq_articles_tabs)
        progressView = view.findViewById(R.id.siq_articles_progress)
        emptyView = view.findViewById(R.id.siq_articles_empty)
        listView = view.findViewById(R.id.siq_articles_list)
        // A touch on the list hides the keyboard (the search's) and still scrolls or taps it.
        listView.setOnTouchListener(KeyboardDismissListener(0))
        articleTabButton = view.findViewById(R.id.siq_articles_button)
        subCategoryTabButton = view.findViewById(R.id.siq_sub_categories_button)
        @Suppress("UNCHECKED_CAST")
        resourcesAdapter = ResourcesAdapter(ResourceClickHandler(this) as (SalesIQResource) -> Unit)
        listView.adapter = resourcesAdapter
        val tabListener = TabSwitchListener(this)
        tabs.addOnButtonCheckedListener { _, checkedId, isChecked -> tabListener.onTabSwitched(checkedId, isChecked) }
        articleTabButton.backgroundTintList = selectedTabColor.value
        subCategoryTabButton.backgroundTintList = unselectedTabColor.value

        onChildrenChanged()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        val scope = viewLifecycleOwner.lifecycleScope
        @Suppress("UNCHECKED_CAST")
        scope.launch(block = ArticleLoadContinuation(this, null) as suspend CoroutineScope.() -> Unit)
        scope.launch { LifecycleStateLauncherA(this@HostFragment).launch() }
        scope.launch { LifecycleStateLauncherB(this@HostFragment).launch() }
        scope.launch { LifecycleCategoryFlowCoroutine() }
        scope.launch { LifecycleFeedbackFlowCoroutine() }
        scope.launch { LifecycleSelectedArticleCoroutine() }
        resultsFlowJob = scope.launch { LifecycleResultsFlowCoroutine() }
        viewModel.g()
        refreshAll(false)
        // The home screen's list opens the article openResource asked for.
        hostActivity?.takeIf { it.pendingArticleId != null && parentFragment !is HostFragment }?.let {
            viewModel.E.value.value = it.pendingArticleId
            it.pendingArticleId = null
        }
    }

    /** The home screen this list is on; null elsewhere or while detached. */
    val hostActivity: SalesIQActivity?
        get() = activity as? SalesIQActivity

    private val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            childFragmentManager.popBackStack()
        }
    }

    /** Applies typed search text: after a pause, and only the latest text. */
    fun search(text: String?) {
        queryJob?.cancel()
        queryJob = viewLifecycleOwner.lifecycleScope.launch { SearchQueryCoroutine(text) }
    }

    /** Leaving the search mode clears the search. */
    fun setSearchMode(searchMode: Boolean) {
        if (!searchMode) {
            search(null)
        }
    }

    /** The title of the list shown: the innermost open department's or category's name, else the knowledge base's. */
    fun getTitle(): String? =
        (selectedItem as? HostFragment)?.getTitle() ?: arguments?.getString(TITLE) ?: LiveChatUtil.getCustomArticleTitle()
            ?: context?.getString(R.string.livechat_knowledgebase_articles_title)

    /** The home screen's search box applies to this list while nothing is open inside it. */
    fun isSearchable(): Boolean = selectedItem == null

    /** A category's list searches its shown articles; the others search the store and the server. */
    fun isLocalSearch(): Boolean = isCategoryView

    /** Shows the local search's matches in place of the articles. */
    fun showResources(resources: List<SalesIQResource.Data>) {
        viewModel.o = resources.toMutableList()
        refreshAll(true)
    }

    /** Shows the scope's articles again after a local search. */
    fun reloadResources() {
        viewModel.o = null
        refreshAll(true)
    }

    /** Shows [resources] as the list's articles. */
    fun applyResources(resources: List<SalesIQResource.Data>) {
        resourcesAdapter.articles = resources
        resourcesAdapter.refresh(true)
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
        updateContent()
    }

    /**
     * Rebuilds the list from the view model: without a search the departments (at the top), the
     * sub-categories, the articles and the recently viewed; with one, its results (and related
     * articles). [scrollToTop] also brings the list back to its first row.
     */
    fun refreshAll(scrollToTop: Boolean) {
        if (!this::resourcesAdapter.isInitialized) return
        val query = searchQuery
        val categories = viewModel.n.value.value.orEmpty()
        if (query.isNullOrEmpty()) {
            resourcesAdapter.departments = departments()
            resourcesAdapter.categories = if (resourcesAdapter.departments.isEmpty()) categories else emptyList()
            resourcesAdapter.articles = if (resourcesAdapter.departments.isEmpty()) viewModel.f().value.orEmpty() else emptyList()
            resourcesAdapter.recentlyViewed = if (isCategoryView) emptyList() else viewModel.A.value.value
            resourcesAdapter.related = emptyList()
        } else if (isLocalSearch()) {
            resourcesAdapter.categories = emptyList()
            resourcesAdapter.articles = viewModel.o ?: viewModel.f().value.orEmpty()
            resourcesAdapter.related = emptyList()
        } else {
            resourcesAdapter.categories = if (viewModel.i()) categories.filter { it.title?.contains(query, true) == true } else emptyList()
            resourcesAdapter.articles = viewModel.q.value.value
            resourcesAdapter.related = viewModel.messages.value
        }
        resourcesAdapter.refresh(!scrollToTop)
        if (scrollToTop) listView.scrollToPosition(0)
        updateContent()
    }

    /** Shows the progress while loading with nothing to list, the empty note once loaded with nothing, and the tabs when both categories and articles are there. */
    fun updateContent() {
        if (!this::resourcesAdapter.isInitialized) return
        val empty = resourcesAdapter.itemCount == 0
        progressView.visibility = if (loading && empty) View.VISIBLE else View.GONE
        emptyView.visibility = if (!loading && empty && (hasResourcesData || hasCategoriesData)) View.VISIBLE else View.GONE
        val both = (viewModel.a.get<Int>(ArticlesViewModel.CATEGORIES_COUNT) ?: 0) > 0 && viewModel.f().value.orEmpty().isNotEmpty()
        tabs.visibility = if (both && searchQuery.isNullOrEmpty()) View.VISIBLE else View.GONE
        resourcesAdapter.updateVisibility(!both || tabs.checkedButtonId == R.id.siq_articles_button, !both || tabs.checkedButtonId == R.id.siq_sub_categories_button, null, null)
    }

    /** Opens a department's or a category's list inside this screen. */
    fun openResource(resource: SalesIQResource) {
        val departmentId = (resource as? CategoryResource)?.categoryId ?: viewModel.getDepartmentId()
        val categoryId = (resource as? ArticleResource)?.id
        val title = (resource as? CategoryResource)?.categoryName ?: (resource as? ArticleResource)?.title
        open(newInstance(departmentId, categoryId).apply { requireArguments().putString(TITLE, title) })
    }

    /** Opens the article screen inside this screen. */
    fun openArticle(articleId: String) {
        open(ArticleFragment.newInstance(articleId))
    }

    private fun open(fragment: Fragment) {
        ignoreNextQueryChange = true
        childFragmentManager.beginTransaction()
            .replace(R.id.siq_articles_child_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    /** The channel's departments, listed at the top when it has several and none is chosen. */
    private fun departments(): List<CategoryResource> {
        if (viewModel.getDepartmentId() != null || isCategoryView) return emptyList()
        val departments = PreferenceHelper.INSTANCE.getChannel()?.getChatDepartments().orEmpty()
        return if (departments.size > 1) departments.map { CategoryResource(it.id, it.displayName ?: it.name) } else emptyList()
    }

    companion object {
        /** Left over from the companion; the screen's tap-stopping listener reads it. */
        @JvmField
        var instanceId = 0

        const val MINIMUM_SEARCH_LENGTH = 2

        private const val TITLE = "title"

        /** The list of a department and category (the top of either when null), opening [articleId] at once when given. */
        @JvmStatic
        @JvmOverloads
        fun newInstance(departmentId: String?, categoryId: String?, articleId: String? = null): HostFragment = HostFragment().apply {
            arguments = Bundle().apply {
                putString(ArticlesViewModel.DEPARTMENT_ID, departmentId)
                putString(ArticlesViewModel.CATEGORY_ID, categoryId)
                putString(ArticlesViewModel.ARTICLE_ID, articleId)
            }
        }

        @JvmStatic
        fun `refreshAll$default`(fragment: HostFragment, scrollToTop: Boolean, mask: Int) = fragment.refreshAll(scrollToTop)

        @JvmStatic
        fun `updateViews$default`(fragment: HostFragment) = fragment.refreshAll(false)

        @JvmStatic
        fun `openResource$default`(fragment: HostFragment, resource: SalesIQResource) = fragment.openResource(resource)
    }
}
