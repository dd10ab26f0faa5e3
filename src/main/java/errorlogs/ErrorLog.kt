package errorlogs

/**
 * A report of something that went wrong in the SDK, for the server's error log: a code naming
 * the case (e.g. 9 a conversation that could not be opened, 14/15 an empty open answer) and its text.
 */
abstract class ErrorLog(val code: Int, val message: String?)

/** A case the code noticed itself (missing values, an empty answer). */
class GeneralErrorLog(message: String?, code: Int) : ErrorLog(code, message)

/** A thrown exception, with its stack trace. */
class ExceptionErrorLog(code: Int, message: String?, val stackTrace: String?) : ErrorLog(code, message)
