package app.chat.reconnect

import messagesdata.ChatRepository
import obrevel.MessageScrollTarget
import preferences.PreferenceHelper
import sync.SyncModule

/*
 * The conversation manager's members under the names its extension files (AppStatusBroadcast,
 * BotChatReconnect) call them by.
 */

/** The app's settings and stored ids. */
internal val ConversationManager.chatPrefs: PreferenceHelper get() = getChatPrefs()

/** What fetches the visitor's data again when the app's status changes. */
internal val ConversationManager.eventsLazy: Lazy<ModuleSync> get() = lazyOf(ModuleSync(this))

/** The messages repository, which fetches a conversation's messages. */
internal val ConversationManager.apiLazy: Lazy<ChatRepository> get() = lazyOf(getChatRepository())

/** Fetches modules of the visitor's data again from the chat server: Chat stores the conversations as the server lists them. */
class ModuleSync(private val manager: ConversationManager) {
    suspend fun sync(modules: List<SyncModule>) {
        if (SyncModule.Chat in modules) {
            manager.syncConversation(null)
        }
    }
}
