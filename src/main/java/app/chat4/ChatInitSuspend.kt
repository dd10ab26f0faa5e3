/*
 * Brings the chat screen up to date when it opens. It refreshes the queue and input views and
 * syncs the transcript on the IO dispatcher. For a loaded chat it then starts it, marks it read,
 * restores the countdown that fits its status and puts back any saved draft.
 */
package app.chat4

import prefs.ChatPreferences
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ChatFragment.initChat() {
    updateQueueLayout()
    updateChatInputState()

    withContext(Dispatchers.IO) {
        syncTranscriptCoroutine(this@initChat)
    }

    // Sets the chat flag unless the status is 4. With no chat loaded, the key is chatId2, or
    // "temp_chid" when chatId2 is also null.
    if (chat == null || chat?.status != 4) {
        val chid = chat.let { if (it != null) it.chid else chatId2 ?: "temp_chid" }
        ChatPreferences.setChatFlag(chid, true)
    }

    chat?.let { chat ->
        startChatCoroutine()
        
        withContext(Dispatchers.IO) {
            markChatReadCoroutine(this@initChat, chat)
        }
        
        if (chat.status == 2) {
            updateCountdown(chat.timerStartTime, chat.timerEndTime)
        }
        
        if (chat.status == 1 || chat.status == 5 || chat.status == 2) {
            if (chat.canShowQueue()) {
                // The queue countdown length is queuePosition times queueEndTime, for example
                // position 3 with 20 gives 60.
                startCountdown(chat.queueStartTime, LiveChatUtil.getInteger(chat.queuePosition.toLong() * chat.queueEndTime).toInt())
            } else if (chat.status != 2 && chat.waitingTimerStartTime > 0 && LiveChatUtil.getChatWaitingTime() > 0) {
                startWaitingCountdown(chat.waitingTimerStartTime, LiveChatUtil.getChatWaitingTime())
            }
        }
        
        // The draft is restored only when neither a reply target nor a message being edited is
        // set.
        if (!chat.draft.isNullOrEmpty() && (chatViewModel.getReplyMessageUId().value.isNullOrEmpty() && chatViewModel.getCurrentEditMessage().value?.uniqueID.isNullOrEmpty())) {
            setTextAndMoveCursor(chatViewHolder.messageInput, chat.draft)
        }
        
        updateOfflineMessageView()
    }
}
