package com.bumptech.glide

import com.zoho.livechat.android.modules.common.result.SalesIQResult

/** Unboxes a kotlin.Result that Java holds as an Object (Java can't reach its members), for d_2.R0. */
internal object ResultConversion {
    @JvmStatic
    fun fromBoxed(result: Any): SalesIQResult<Any?> =
        (result as Result<*>).fold({ SalesIQResult<Any?>(it) }, { SalesIQResult.failure(it) })
}
