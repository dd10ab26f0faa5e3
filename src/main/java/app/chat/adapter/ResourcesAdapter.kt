/*
 * Turns the knowledge base's section lists into one flat row list, with a header row before each
 * non-empty section, and binds those rows to four kinds of holder. Callers set the section lists,
 * isSearchQueryEmpty and the visibility flags, then call refresh, which rebuilds items and either
 * diffs it against the previous rows or redraws them all. getItemViewType picks a holder kind from
 * each row's class, and onCreateViewHolder and onBindViewHolder rely on that same mapping when
 * they cast. A diff payload naming the views count rebinds only an article's views line.
 */
package app.chat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.chat.cards.ArticleCategoryViewHolder
import app.chat.cards.ArticleSearchViewHolder
import app.chat.cards.DepartmentViewHolder
import app.chat.ui.ClickDispatcher
import app.knowledgebase.ArticleResource
import app.knowledgebase.CategoryResource
import app.knowledgebase.DepartmentResource
import app.knowledgebase.ResourceKind
import app.knowledgebase.ResourceListType
import com.appsbunches.alreefstore.R
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource

/**
 * The knowledge-base list's rows, in sections under a header each: departments, sub-categories
 * (ArticleResource rows), articles, related articles while searching, and recently viewed. The
 * list shows the sections made visible; while a search runs, only its results and related
 * articles. A tap on a category, department or article row goes through its holder
 * (ClickDispatcher 19, 20 and 21) to [onClick].
 */
class ResourcesAdapter(private val onClick: (SalesIQResource) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Whether no search is running; the sections shown change with it (after [refresh]). */
    var isSearchQueryEmpty = true

    /**
     * The section lists; setting one changes nothing on screen until refresh runs.
     */
    var departments: List<CategoryResource> = emptyList()
    var categories: List<ArticleResource> = emptyList()
    var articles: List<SalesIQResource.Data> = emptyList()
    var related: List<SalesIQResource.Data> = emptyList()
    var recentlyViewed: List<SalesIQResource.Data> = emptyList()

    /**
     * Every section starts shown; updateVisibility changes these flags.
     */
    private var showResources = true
    private var showCategories = true
    private var showDepartments = true
    private var showRecentlyViewed = true

    /** The rows shown. */
    var items: List<SalesIQResource> = emptyList()
        /**
         * Only refresh replaces the rows, so getItemCount and the binds read the list that was
         * last diffed or notified.
         */
        private set

    /** Shows or hides sections (null leaves one as it is); [refresh] applies it. */
    fun updateVisibility(resources: Boolean?, categories: Boolean?, departments: Boolean?, recentlyViewed: Boolean?) {
        resources?.let { showResources = it }
        categories?.let { showCategories = it }
        departments?.let { showDepartments = it }
        recentlyViewed?.let { showRecentlyViewed = it }
    }

    /** Rebuilds the rows from the sections; [animate] moves only the rows that changed. */
    fun refresh(animate: Boolean) {
        // A section adds its header, a DepartmentResource carrying the section's type, and then
        // its rows; an empty section adds neither.
        val rows = ArrayList<SalesIQResource>()
        fun section(type: ResourceListType, list: List<SalesIQResource>) {
            if (list.isNotEmpty()) {
                rows.add(DepartmentResource(ResourceKind.Article, type, false))
                rows.addAll(list)
            }
        }
        // Without a search, departments, categories, articles and recently viewed follow in that
        // order. While searching, for example with categories hidden, articles [a, b] and no
        // related articles, the rows are just [Resource header, a, b].
        if (isSearchQueryEmpty) {
            if (showDepartments) section(ResourceListType.Department, departments)
            if (showCategories) section(ResourceListType.Category, categories)
            if (showResources) section(ResourceListType.Resource, articles)
            if (showRecentlyViewed) section(ResourceListType.RecentlyViewed, recentlyViewed)
        } else {
            if (showCategories) section(ResourceListType.Category, categories)
            section(ResourceListType.Resource, articles)
            section(ResourceListType.Related, related)
        }
        // The old rows are kept for the diff, and items is replaced before the updates are
        // dispatched, because the binds those updates trigger read items.
        val old = items
        items = rows
        if (animate) {
            DiffUtil.calculateDiff(ResourceDiffCallback(old, rows)).dispatchUpdatesTo(this)
        } else {
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The ordinal of ResourceItemType is the view type: ArticleResource rows take the category
     * holder, CategoryResource rows take the department holder, and any other non-header row takes
     * the article holder.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is DepartmentResource -> ResourceItemType.ResourceHeaderItem
        is ArticleResource -> ResourceItemType.ResourceCategory
        is CategoryResource -> ResourceItemType.ResourceDepartment
        else -> ResourceItemType.Resource
    }.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ResourceItemType.ResourceHeaderItem.ordinal -> RowHolder(inflater.inflate(R.layout.siq_item_resource_header, parent, false))
            ResourceItemType.ResourceCategory.ordinal -> ArticleCategoryViewHolder(inflater.inflate(R.layout.siq_item_article_category, parent, false), onClick)
            // Department and article rows inflate the same layout and differ only in their holder.
            ResourceItemType.ResourceDepartment.ordinal -> DepartmentViewHolder(inflater.inflate(R.layout.siq_item_resource, parent, false), onClick)
            else -> ArticleSearchViewHolder(inflater.inflate(R.layout.siq_item_resource, parent, false), onClick)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val resources = holder.itemView.resources
        when (holder) {
            is RowHolder -> holder.title.text = resources.getString(headerTitle((item as DepartmentResource).type))
            is ArticleCategoryViewHolder -> {
                item as ArticleResource
                holder.titleText.text = item.title
                // The total both picks the plural form and fills in the number, so a total of 1
                // gives the singular text with 1.
                holder.articlesCountText.text = resources.getQuantityString(R.plurals.siq_category_articles, item.total, item.total)
                holder.itemView.setOnClickListener(ClickDispatcher(holder, item, 19))
            }
            is DepartmentViewHolder -> {
                item as CategoryResource
                holder.title.text = item.categoryName
                // Department rows show no subtitle; it is cleared on every bind.
                holder.subtitle?.text = null
                holder.itemView.setOnClickListener(ClickDispatcher(holder, item, 20))
            }
            is ArticleSearchViewHolder -> {
                item as SalesIQResource.Data
                holder.title.text = item.title
                bindViews(holder, item)
                // Each bind sets a new click listener, so a tap carries the item now in that row.
                holder.itemView.setOnClickListener(ClickDispatcher(holder, item, 21))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = items[position]
        // Only an article row whose payloads include a list containing ViewsCount skips the full
        // bind; any other payload, or none, rebinds the whole row.
        if (item is SalesIQResource.Data && holder is ArticleSearchViewHolder && payloads.any { it is List<*> && DiffPayloadType.ViewsCount in it }) {
            bindViews(holder, item)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    private fun bindViews(holder: ArticleSearchViewHolder, item: SalesIQResource.Data) {
        // An article without stats counts as 0 views and gets the plural's text for 0.
        val views = item.stats?.viewed ?: 0
        holder.subtitle?.text = holder.itemView.resources.getQuantityString(R.plurals.siq_article_views, views, views)
    }

    private fun headerTitle(type: ResourceListType): Int = when (type) {
        ResourceListType.Department -> R.string.siq_kb_departments
        ResourceListType.Category -> R.string.siq_kb_categories
        ResourceListType.Related -> R.string.siq_kb_related
        // Both recently viewed types share one title.
        ResourceListType.RecentlyViewed, ResourceListType.RecentlyViewedFromSearch -> R.string.siq_kb_recently_viewed
        ResourceListType.Resource -> R.string.siq_kb_articles
    }

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.siq_resource_title)
        /**
         * The subtitle is nullable, since findViewById gives null when the layout has no such
         * view.
         */
        val subtitle: TextView? = view.findViewById(R.id.siq_resource_subtitle)
    }

    companion object {
        /** updateVisibility with the sections whose bit is set in [mask] (from the third, bit 2) left as they are. */
        @JvmStatic
        fun `updateVisibility$default`(adapter: ResourcesAdapter, resources: Boolean?, categories: Boolean?, departments: Boolean?, recentlyViewed: Boolean?, mask: Int) {
            // Only bits 4 and 8 are read. A mask of 12 passes null for both departments and
            // recently viewed, leaving them unchanged, while resources and categories are passed
            // as given whatever the mask.
            adapter.updateVisibility(
                resources,
                categories,
                if (mask and 4 != 0) null else departments,
                if (mask and 8 != 0) null else recentlyViewed,
            )
        }
    }
}
