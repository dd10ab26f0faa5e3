@file:JvmName("ResultConversions")

package com.bumptech.glide

import com.zoho.livechat.android.modules.common.result.SalesIQResult

/**
 * Kotlin's Result as the SDK's SalesIQResult: the value of a success, an ApiError made from the
 * exception of a failure. Java and qualified Kotlin callers reach these through `d_2.R0`.
 */
@JvmName("R0")
fun <T> Result<T>.R0(): SalesIQResult<T> =
    fold({ SalesIQResult.success(it) }, { SalesIQResult.failure(it) })

/** The same for a Result that reached Java boxed (passed where an object is taken). */
@Suppress("UNCHECKED_CAST")
fun <T> boxedR0(result: Any): SalesIQResult<T> = (result as Result<T>).R0()
