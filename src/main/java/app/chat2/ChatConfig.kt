package app.chat2

import app.chat.model.ConversationAttributes
import app.settings.PreferenceStore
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
}
