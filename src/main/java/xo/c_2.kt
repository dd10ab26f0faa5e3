package xo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull

/**
 * Flow helpers that R8 merged under one name: the first value of a flow, and collecting one.
 */
object c_2 {
    /** The first value of flow, or null when it completes empty. */
    @JvmStatic
    suspend fun <T> G(flow: Flow<T>): T? = flow.firstOrNull()

    /** The first value of flow, or null when it completes empty. */
    @JvmStatic
    suspend fun <T> H(flow: Flow<T>): T? = flow.firstOrNull()

    /** Hands each value of [flow] to [collector] (suspends while the flow runs). */
    @JvmStatic
    suspend fun <T> t(flow: Flow<T>, collector: FlowCollector<T>) = flow.collect(collector)
}
