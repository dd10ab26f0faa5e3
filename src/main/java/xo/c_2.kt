package xo

import java.io.FileOutputStream
import java.nio.charset.Charset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull

/**
 * Flow and file helpers that R8 merged under one name: the first value of a flow, collecting a
 * flow, and writing text to a file stream.
 */
object c_2 {
    /** The first value of flow, or null when it completes empty. */
    @JvmStatic
    suspend fun <T> G(flow: Flow<T>): T? = flow.firstOrNull()

    /** The first value of flow, or null when it completes empty. */
    @JvmStatic
    suspend fun <T> H(flow: Flow<T>): T? = flow.firstOrNull()

    /** Collects flow into collector. */
    @JvmStatic
    suspend fun <T> t(flow: Flow<T>, collector: FlowCollector<T>) = flow.collect(collector)

    /** Writes text to stream encoded in charset (the body of File.writeText). */
    @JvmStatic
    fun w0(stream: FileOutputStream, text: String, charset: Charset) {
        stream.write(text.toByteArray(charset))
    }
}
