package sessionholder

import kotlinx.coroutines.sync.Mutex

/** The locks that keep conversation requests from running over each other. */
object ConversationLocks {

    private val openConversationMutex = Mutex()

    /** Held while a conversation is opened on the server, so two opens never run at once. */
    @JvmStatic
    fun getOpenConversationMutex(): Mutex = openConversationMutex
}
