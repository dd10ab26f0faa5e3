package app.chat2

import app.chat.model.ConversationAttributes
import app.chat.reconnect.ConversationManager
import app.conversations.ConversationsDeleter
import app.conversations.ConversationsNotifier
import app.settings.PreferenceStore
import appcontext.AppContextHolder
import com.zoho.livechat.android.provider.MobilistenInitProvider
import domain.ConversationsRepository
import dranetix.ConversationAttributesReader

/** The chat's settings the app made through the public API, and the use cases that read them. */
object ChatConfig {

    /** Reads the attributes the app set on a conversation. */
    @JvmField
    val readerLazy: Lazy<ConversationAttributesReader> = lazy { ConversationAttributesReader(PreferenceStore.getInstance()) }

    /** The attributes the app set on the conversation with this key (chat id); null when none. */
    @JvmStatic
    fun getConversationAttributes(chatId: String?): ConversationAttributes? =
        chatId?.let { readerLazy.value.getConversationAttributes(it).data as ConversationAttributes? }

    /** The app's one conversations repository, which the use cases below hand on to. */
    private fun repository(): ConversationManager =
        AppContextHolder.getConversationManager(MobilistenInitProvider.application())

    /** Joins the visitor to a conversation (the join use case). */
    @JvmField
    val conversationsNotifier: Lazy<ConversationsNotifier> = lazy { ConversationsNotifier(repository()) }

    /** Deletes the stored open conversations that the server no longer lists. */
    @JvmField
    val conversationsDeleter: Lazy<ConversationsDeleter> = lazy { ConversationsDeleter(repository()) }
}

/** The use case's repository, under the name the chat API's tasks read it by. */
internal val ConversationsNotifier.conversationsRepository: ConversationsRepository get() = repository

/** The use case's repository, under the name the chat API's tasks read it by. */
internal val ConversationsDeleter.conversationsRepository: ConversationsRepository get() = repository
