/*
 * Empties the four in-memory knowledge-base caches, then deletes every stored record through the
 * repository's local data source.
 */
package app.knowledgebase2

import cache.KnowledgeBaseCache

suspend fun knowledgeBaseSync() {
    val repository = MessageCache.clearCacheUseCase.repository
    val cache = KnowledgeBaseCache.getInstance()
    cache.cachedResources.clear()
    cache.cachedCategories.clear()
    cache.cachedResourceLists.clear()
    cache.cachedCategoryLists.clear()
    repository.localDataSource.deleteAll()
}
