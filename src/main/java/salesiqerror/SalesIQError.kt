package salesiqerror

import app.error.ErrorDescriptor

/** The error descriptors under the names the transcript's sync reads them by. */
object SalesIQError {
    @JvmField
    val GeneralFailureError: ErrorDescriptor = app.error.GeneralFailureError.INSTANCE

    @JvmField
    val NoConversationDetailsError: ErrorDescriptor = app.error.NoConversationDetailsError.INSTANCE
}
