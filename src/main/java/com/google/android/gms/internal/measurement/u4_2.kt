package com.google.android.gms.internal.measurement

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield
import retrofit2.Call
import retrofit2.await
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException

/**
 * Kotlin and kotlinx.coroutines functions, and Retrofit's suspend adapters, that R8 merged
 * under one name. c and M take the caller's continuation, as Retrofit's call adapter does.
 */
object u4_2 {
    /** delay. */
    @JvmStatic
    suspend fun i(timeMillis: Long) = delay(timeMillis)

    /** compareValues. */
    @JvmStatic
    fun f(first: Comparable<*>?, second: Comparable<*>?): Int = compareValues(first, second)

    /** intercepted. */
    @JvmStatic
    fun <T> v(continuation: Continuation<T>): Continuation<T> = continuation.intercepted()

    /** Retrofit's await of the call, resuming continuation; COROUTINE_SUSPENDED while it runs. */
    @JvmStatic
    fun c(call: Call<Any?>, continuation: Continuation<Any?>): Any? {
        @Suppress("UNCHECKED_CAST")
        val nonNullCall = call as Call<Any>
        return suspend { nonNullCall.await() }.startCoroutineUninterceptedOrReturn(continuation)
    }

    /**
     * Retrofit's suspendAndThrow: resumes continuation with the exception after a dispatch on
     * Dispatchers.Default (so a checked exception is not thrown straight out of the proxy).
     */
    @JvmStatic
    fun M(exception: Throwable, continuation: Continuation<*>): Any? {
        Dispatchers.Default.dispatch(continuation.context, Runnable {
            continuation.intercepted().resumeWithException(exception)
        })
        return COROUTINE_SUSPENDED
    }

    /** yield: lets other coroutines on the dispatcher run first. */
    @JvmStatic
    suspend fun l() = yield()
}
