package com.google.android.gms.internal.measurement

import kotlinx.coroutines.delay
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Kotlin and kotlinx.coroutines functions that R8 merged under one name.
 */
object u4_2 {
    /** delay. */
    @JvmStatic
    suspend fun i(timeMillis: Long) = delay(timeMillis)

    /** COROUTINE_SUSPENDED (getCOROUTINE_SUSPENDED), the marker a suspending call returns. */
    @JvmStatic
    fun l(): Any = COROUTINE_SUSPENDED
}
