package app.chat.actions2

import app.chat2.ChatConfig
import app.jobs.JobFactory
import app.result.CodedResult
import app.result.ResultHolder
import com.zoho.livechat.android.utils.LiveChatUtil

/**
 * ChatLookup: looks up the chat by any of its ids and hands the chat,
 * or a not-found failure, to ChatConfig.
 */
internal suspend fun chatLookup(chatId: String) {
    val chat = LiveChatUtil.getChatWithAnyId(chatId)
    // A missing chat becomes a NOT_FOUND failure, so handleLookupResult is called with a result
    // either way.
    val result = if (chat != null) {
        ResultHolder(chat)
    } else {
        JobFactory.failure(CodedResult.NOT_FOUND)
    }
    ChatConfig.handleLookupResult(chatId, result)
}
