package session

import state.LiveChatState

/** Hands out the chat session's state (one per process). */
object ChatSessionHolder {

    @JvmStatic
    fun getState(): LiveChatState = LiveChatState
}
