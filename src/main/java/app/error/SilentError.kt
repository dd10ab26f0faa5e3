package app.error

import com.appsbunches.alreefstore.R

/** An error the visitor is not told of (no toast). */
object SilentError : ErrorDescriptor(0, R.string.mobilisten_general_failure_error)
