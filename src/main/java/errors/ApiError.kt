package errors

/**
 * The failure side of a SalesIQResult: the server's (or the SDK's) error code, its message, and
 * the exception behind it when there is one. A null code means the failure carried none.
 */
class ApiError @JvmOverloads constructor(
    @JvmField val message: String?,
    @JvmField val code: Int? = null,
    @JvmField val exception: Throwable? = null
) {
    /** Wraps a thrown exception; its message becomes the error message. */
    constructor(exception: Throwable) : this(exception.message, null, exception)

    /** The exception behind the failure, under the name some callers use. */
    val cause: Throwable? get() = exception

    override fun toString(): String = "ApiError(code=$code, message=$message)"
}
