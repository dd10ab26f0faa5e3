/*
 * Authenticates, then calls onSuccess on success or calls onError with a CodedMessage built from
 * the ApiError on failure; either callback may be null.
 */
package app.auth2

import app.auth.AuthListener
import app.auth.AuthParams
import errors.ApiError
import app.result.CodedMessage

internal class ResultDispatchContinuation(
    private val params: AuthParams,
    private val listener: AuthListener,
    private val onSuccess: (() -> Unit)?,
    private val onError: ((CodedMessage) -> Unit)?
) {
    suspend operator fun invoke(unit: Unit) {
        val res = authenticate(
            params,
            listener
        )

        if (res.isSuccess()) {
            res.value()
            onSuccess?.invoke()
        }

        if (!res.isSuccess()) {
            // Any error that is not an ApiError throws ClassCastException here.
            val err = res.error() as ApiError

            // A null code becomes -1.
            onError?.invoke(
                CodedMessage(err.code ?: -1, err.message)
            )
        }
    }
}
