/*
 * Looks up an article by id in the local data source, wraps the stored record as a resource flow,
 * and passes the flow's first value, or null, to the callback on the main thread. A null id leaves
 * the resource null.
 */
package app.knowledgebase2

import com.zoho.livechat.android.modules.knowledgebase.ui.entities.Resource
import com.zoho.salesiqembed.KnowledgeBaseListeners
import com.zoho.salesiqembed.ResourceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

suspend fun articleOpen(source: ResourceType, resourceId: String?, callback: ResourceOpenCallback) {
    val resource: Resource? = when (source) {
        ResourceType.Articles -> {
            var found: Resource? = null
            if (resourceId != null) {
                val repository = MessageCache.resourcesUseCase.repository
                var result = repository.localDataSource.getResource(resourceId)
                if (result.isSuccess) {
                    val resourceFlow = result.data
                    // Only a successful lookup is converted, and a failed result goes on
                    // unchanged.
                    result = result.map { repository.toResourceFlow(resourceFlow) }
                }
                val resourceFlow = result.data
                if (resourceFlow != null) {
                    // first() suspends until the flow emits once and keeps only that first value.
                    found = resourceFlow.first()
                }
            }
            found
        }
    }

    // The callback runs with or without a registered listener.
    KnowledgeBaseListeners.listener.let { feedback ->
        withContext(Dispatchers.Main) {
            callback.onResult(feedback, source, resource, null)
        }
    }
}
