package flowops

import app.chat.service.ChatStateHolder
import app.chat.service.IndexedFlow
import appcontext.AppContextHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow of the local store's rows mapped as the articles repository maps them for the screens
 * ([IndexedFlow]'s kinds: 1 the articles).
 */
class MappedFlow(upstream: Flow<*>, kind: Int) : Flow<Any?> {
    private val mapped = IndexedFlow(upstream, ChatStateHolder.getInstance(AppContextHolder.getApplication()), kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) = (mapped as Flow<Any?>).collect(collector)
}
