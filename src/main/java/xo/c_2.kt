package xo

import java.io.OutputStream
import java.nio.charset.Charset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull

/**
 * Helpers that R8 merged under one name: the first value of a flow, collecting one, and writing text to a stream.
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

    /** writeText's body: the text written to [out] in [charset]. */
    @JvmStatic
    fun w0(out: OutputStream, text: String, charset: Charset) = out.write(text.toByteArray(charset))
}
