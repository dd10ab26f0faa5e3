/*
 * Reloads the current chat by its conversation id on the IO dispatcher. When it is found, it is
 * handed to ChatConfig wrapped in a ResultHolder, and it throws if no chat is set.
 */
package app.chat4

import app.chat2.ChatConfig
import app.result.ResultHolder
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ChatFragment.fetchChat() {
    val currentChat = withContext(Dispatchers.IO) {
        LiveChatUtil.getChatFromConvID(chat!!.convID)
    }
    currentChat?.let {
        ChatConfig.updateChat(chat?.convID!!, ResultHolder(it))
    }
}
