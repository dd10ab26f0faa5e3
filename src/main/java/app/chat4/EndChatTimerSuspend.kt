/*
 * Ends a chat's timer. When the current chat has a positive timer end, it starts a request thread
 * with the visitor, the typed input, the session id and the chat id. It then tells the view model
 * the timer ended, reloads the chat on the IO dispatcher and redraws the countdown from the
 * reloaded values.
 */
package app.chat4

import app.chatapi.ChatRequestThread
import utils.StringUtils
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ChatFragment.endChatTimer(chat: SalesIQChat?) {
    if (StringUtils.toIntValue(this.chat?.timerEndTime) > 0) {
        ChatRequestThread(
            this.chat?.visitorid,
            1,
            chatViewHolder.messageInput.text?.toString(),
            LiveChatUtil.getSID(),
            this.chat?.chid
        ).start()
    }
    
    // Throws if the argument is null. The argument, not this.chat, picks which chat is ended and
    // reloaded.
    chatViewModel.endChatTimer(chat!!.chid)
    
    this.chat = withContext(Dispatchers.IO) {
        LiveChatUtil.getChat(chat.chid)
    }
    
    updateCountdown(
        StringUtils.toLongValue(this.chat?.timerStartTime),
        StringUtils.toIntValue(this.chat?.timerEndTime)
    )
}

/** [endChatTimer] as the coroutine the call's start (ChatActionHandler 5) launches. */
class EndChatTimerSuspend(
    private val fragment: ChatFragment, private val chat: SalesIQChat?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Lets the suspend function run as a CoroutineScope lambda, and the completion parameter is
     * ignored.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = fragment.endChatTimer(chat)
}
