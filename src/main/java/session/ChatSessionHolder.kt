package session

import state.LiveChatState

/** Hands out the chat session's state (one per process). */
object ChatSessionHolder {

    @JvmStatic
    fun getState(): LiveChatState = LiveChatState

    /** The session's state, under the name the form and message-action use cases call. */
    @JvmStatic
    fun getInstance(): LiveChatState = LiveChatState
}
