package com.bumptech.glide

import com.zoho.livechat.android.modules.common.result.SalesIQResult

/** The Kotlin Result as a SalesIQResult: its value on success, its exception as the failure. */
fun <T> Result<T>.R0(): SalesIQResult<T> =
    fold({ SalesIQResult(it) }, { SalesIQResult.failure(it) })
