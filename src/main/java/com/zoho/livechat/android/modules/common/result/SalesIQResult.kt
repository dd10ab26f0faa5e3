package com.zoho.livechat.android.modules.common.result

import errors.ApiError

/**
 * The outcome of a repository or network call: success with its data, or failure with an
 * [ApiError]. A value that is an ApiError makes the result a failure; anything else (null too)
 * is success.
 */
class SalesIQResult<T> private constructor(private val content: Any?, @Suppress("UNUSED_PARAMETER") marker: Unit) {

    /** A success holding [data]. */
    constructor(data: T) : this(data, Unit)

    /** A failure holding [error]. */
    constructor(error: ApiError) : this(error, Unit)

    /** The nested name callers cast failures to (`result.error as SalesIQResult.Error`). */
    typealias Error = ApiError

    val isSuccess: Boolean get() = content !is ApiError

    /** The data of a success, null for a failure. */
    @Suppress("UNCHECKED_CAST")
    val data: T? get() = if (content is ApiError) null else content as T

    /** The error of a failure, null for a success. */
    val error: ApiError? get() = content as? ApiError

    /** The error of a failure, under the name some callers use. */
    val failure: ApiError? get() = error

    /** The same as [isSuccess], for the callers that call it. */
    @JvmName("isSuccessful")
    fun isSuccess(): Boolean = isSuccess

    /** The same as [data], for the callers that call it. */
    fun value(): T? = data

    /** The same as [data], for the Kotlin callers that call it as a function. */
    @JvmName("getDataValue")
    fun getData(): T? = data

    /** The data, or null for a failure (ChatAvatarLoader's image). */
    fun getOrNull(): T? = data

    /** The same as [data], under the name the call's start reads. */
    val value: T? get() = data

    /** [data] and [isSuccess] under the short names the pre-chat form flows call. */
    fun b(): T? = data

    fun d(): Boolean = isSuccess

    /** The error of a failure, under the name the call's start reads. */
    val failureOrNull: ApiError? get() = error

    override fun toString(): String = if (isSuccess) "Success($content)" else "Failure($content)"

    companion object {
        /** A success with no data (Unit). */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> success(): SalesIQResult<T> = SalesIQResult(Unit as T)

        @JvmStatic
        fun <T> success(data: T): SalesIQResult<T> = SalesIQResult(data)

        /** A failure caused by [exception]: message from the exception, no code. */
        @JvmStatic
        fun <T> failure(exception: Throwable): SalesIQResult<T> = SalesIQResult(ApiError(exception))
    }
}

private val flags = java.util.Collections.synchronizedMap(java.util.WeakHashMap<SalesIQResult<*>, Boolean>())

/**
 * The same outcome with a flag attached to a success (read back through [flag]); a failure is
 * returned as it is. The resend path flags a result whose file was large enough that the chat's
 * status should be checked again.
 */
fun <T> SalesIQResult<T>.withFlag(flag: Boolean): SalesIQResult<T> {
    if (!isSuccess) return this
    @Suppress("UNCHECKED_CAST")
    return SalesIQResult(data as T).also { flags[it] = flag }
}

/** The flag [withFlag] attached; false when none. */
val SalesIQResult<*>.flag: Boolean get() = flags[this] == true
