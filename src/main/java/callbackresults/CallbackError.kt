package callbackresults

import app.result.CodedResult

/**
 * The failures handed to start-chat callbacks. Callers compare them by identity, so a chat that
 * cannot be found is the shared CodedResult.chatNotFound.
 */
object CallbackError {

    @JvmField
    val ChatNotFound: CodedResult = CodedResult.chatNotFound

    /** The form is still collecting answers, so the chat has not started yet. */
    @JvmField
    val FormContextPending: CodedResult = CodedResult(18, "The chat form is still collecting answers")
}
