package livechat

import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource

/** The SDK's shared data sources as the push code reaches them. */
object LiveChatModule {
    /** The conversations stored on this device. */
    @JvmStatic
    val conversationsDataSource: ConversationsLocalDataSource
        get() = ConversationsLocalDataSource.getInstance()
}
