package cache

import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import java.util.concurrent.ConcurrentHashMap

/**
 * The knowledge base's in-memory cache, one per process: the article lists a listing has read
 * (by its department, category and search), which its later pages are cut from until the cache is
 * cleared. The resource, category and category-list maps are cleared with it.
 */
class KnowledgeBaseCache private constructor() {
    val cachedResources: MutableMap<String, SalesIQResource.Data> = ConcurrentHashMap()
    val cachedCategories: MutableMap<String, Any> = ConcurrentHashMap()
    val cachedResourceLists: MutableMap<String, List<SalesIQResource.Data>> = ConcurrentHashMap()
    val cachedCategoryLists: MutableMap<String, List<Any>> = ConcurrentHashMap()

    companion object {
        private val instance = KnowledgeBaseCache()

        @JvmStatic
        fun getInstance(): KnowledgeBaseCache = instance
    }
}
