package app.knowledgebase2

import app.chat.service.ChatStateHolder
import app.knowledgebase.ArticleResource
import appcontext.AppContextHolder
import com.zoho.livechat.android.models.SalesIQArticle
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.livechat.android.modules.knowledgebase.ui.entities.Resource
import com.zoho.salesiqembed.ResourceType
import dispatch.Dispatchers2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.ResourcesListener
import preferences.PreferenceHelper

/**
 * The knowledge base as the plugin reaches it: the articles and categories fetched and kept by
 * [ChatStateHolder], the departments articles are grouped by, and the clearing of the stored lists
 * when the app changes how they are grouped.
 */
object MessageCache {

    /** Fetches and keeps knowledge-base resources. */
    class Repository {
        private val holder get() = ChatStateHolder.getInstance(AppContextHolder.getApplication())

        /** The article, fetched again and stored. */
        suspend fun getResource(resourceId: String): SalesIQResult<SalesIQResource.Data?> = holder.loadItem(resourceId, true)

        /** The categories under a parent (the top ones when null) of a department, fetched when [sync]. */
        suspend fun getCategories(categoryId: String?, departmentId: String?, sync: Boolean): SalesIQResult<List<ArticleResource>> =
            holder.fetchDetails(categoryId, departmentId, sync)

        /**
         * A page (from 1) of [limit] articles of a department and category whose title holds
         * [searchKey], and whether more follow.
         */
        suspend fun getResources(
            departmentId: String?, categoryId: String?, searchKey: String?, page: Int, limit: Int,
        ): SalesIQResult<Pair<List<SalesIQResource.Data>, Boolean>> = holder.fetchPage(departmentId, categoryId, searchKey, page, limit)

        /**
         * A page (from 1) of [pageSize] FAQ articles whose title holds [query] (all when null), as
         * the public FAQ API hands them to the app; the articles are fetched and stored first. The
         * app key and user are the configured app's, which the article fetch already uses.
         */
        suspend fun getFaqs(appKey: String?, query: String?, user: String?, page: Int, pageSize: Int): SalesIQResult<ArrayList<SalesIQArticle>> =
            holder.search(null, null, query, appKey, user, page, pageSize, true)

        // The knowledge-base screens' lookups.

        /**
         * A page (from 1, of [limit]) of the articles of a department and category whose title holds
         * [searchKey], followed by the next page's first article when there is one (so the caller can
         * tell that more follow). The articles are fetched from the server first when [forceRefresh]
         * or when none are stored.
         */
        suspend fun getResources(
            searchKey: String?, departmentId: String?, categoryId: String?, page: Int, limit: Int, forceRefresh: Boolean,
        ): SalesIQResult<List<SalesIQResource.Data>> = holder.loadPage(searchKey, departmentId, categoryId, page, limit, forceRefresh)

        /** The store's articles as the app's listeners are told of them (articleOpen's lookup). */
        val localDataSource = LocalResources()

        inner class LocalResources {
            /** Empties the stored articles and categories. */
            suspend fun deleteAll() = holder.localDataSource.articlesDao.deleteAll()

            /** The stored article [resourceId] as a resource; the flow gives null while none is stored. */
            fun getResource(resourceId: String): SalesIQResult<Flow<Resource?>?> =
                try {
                    SalesIQResult(holder.localDataSource.getArticle(resourceId).map { article -> article?.let { Resource(it.id) } })
                } catch (e: Exception) {
                    SalesIQResult.failure(e)
                }
        }

        /** The stored resource's flow, read off the main thread. */
        fun toResourceFlow(flow: Flow<Resource?>?): Flow<Resource?>? = flow?.flowOn(Dispatchers.IO)

        /** Fetches the article again and stores it (resourceLookup's success says it is there). */
        suspend fun lookupResource(resourceId: String): SalesIQResult<Unit> {
            val result = holder.getArticle(resourceId)
            return result.error?.let { SalesIQResult<Unit>(it) } ?: SalesIQResult(Unit)
        }
    }

    open class UseCase(val repository: Repository)

    private val repository = Repository()

    /** The one repository the use cases are built over. */
    @JvmStatic
    fun getInstance(): Repository = repository

    val resourcesUseCase by lazy { ServiceFactory.chatModule.invoke() as UseCase }

    val categoriesUseCase by lazy { ServiceFactory.sessionModule.invoke() as UseCase }

    val clearCacheUseCase by lazy { ServiceFactory.fallbackModule.invoke() as UseCase }

    /** Drops the cached and stored articles and categories, so the lists are fetched again in the new grouping. */
    @JvmStatic
    fun clearCache() {
        Dispatchers2.ioDispatcher.launch { knowledgeBaseSync() }
    }

    /** The departments the chat is offered in, which articles are grouped by. */
    @JvmStatic
    fun getDepartments(): List<Channel.Department> = PreferenceHelper.INSTANCE.getChannel()?.getChatDepartments().orEmpty()

    /** Looks the resource up in [scope] and hands it to [callback] on the main thread (articleOpen). */
    @JvmStatic
    fun openResource(scope: CoroutineScope, type: ResourceType, resourceId: String?, callback: ResourceOpenCallback) {
        scope.launch { articleOpen(type, resourceId, callback) }
    }

    /** Fetches a page of resources in [scope] and answers [listener] on the main thread. */
    @JvmStatic
    fun fetchResources(
        scope: CoroutineScope, departmentId: String?, categoryId: String?, searchKey: String?, page: Int, limit: Int,
        listener: ResourcesListener,
    ) {
        scope.launch {
            val result = repository.getResources(departmentId, categoryId, searchKey, page, limit)
            val page = result.data
            withContext(Dispatchers.Main) {
                if (page != null) {
                    listener.onSuccess(page.first, page.second)
                } else {
                    listener.onFailure(result.error!!.code ?: -1, result.error!!.message)
                }
            }
        }
    }
}
