/*
 * Reloads the fragment's chat by conversation id, or by chat id when no conversation id is given.
 * When the chat has a visitor id or status 7, it starts a transcript sync scrolled to the bottom.
 * It then runs chatViewSuspendFunction on the main dispatcher when replies are enabled.
 */
package app.chat4

import app.message.MessageAction
import obrevel.MessageScrollTarget
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ChatFragment.syncChat(id: String?, chatId: String?) {
    chat = if (id != null) LiveChatUtil.getChatFromConvID(id) else LiveChatUtil.getChat(chatId)
    
    // Status 7 syncs even without a visitor id and is the only case that shows loading. chid must
    // be non-null here or this throws.
    if (chat?.visitorid != null || chat?.status == 7) {
        chatViewModel.syncMessagesTranscript(
            chat?.convID,
            chat?.visitorid,
            chat!!.chid,
            chat?.rchatid,
            showloading = chat?.status == 7,
            waitforaction = true,
            scrollTarget = MessageScrollTarget.Bottom
        )
        // The timer flag is set only when a sync was started.
        isTimerRunning = true
    }
    
    if (chatViewModel.isActionEnabled(MessageAction.Reply)) {
        withContext(Dispatchers.Main) {
            chatViewSuspendFunction()
        }
    }
}
