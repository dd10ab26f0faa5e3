package resultmappers

import app.result.CodedResult
import app.result.ResultHolder

/**
 * Wraps outcomes for the public callbacks.
 */
object CallbackResults {

    /** A failed outcome: the holder carries the coded result, so isSuccess is false. */
    @JvmStatic
    fun failure(error: CodedResult): ResultHolder = ResultHolder(error)
}
