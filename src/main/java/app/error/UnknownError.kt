package app.error

import com.appsbunches.alreefstore.R

/** An error of no known kind (code -1): the generic failure text. */
object UnknownError : ErrorDescriptor(-1, R.string.mobilisten_general_failure_error)
