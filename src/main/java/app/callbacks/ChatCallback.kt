package app.callbacks

import app.result.CodedResult

/** Hears how a chat the app opened with a trigger started: its chat, or why it could not open. */
interface ChatCallback {
    fun onSuccess(chat: Any?)

    fun onError(chatId: String?, status: CodedResult)
}
