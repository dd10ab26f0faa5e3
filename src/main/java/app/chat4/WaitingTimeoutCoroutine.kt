/*
 * Waits for a timeout, then logs that the bot trigger wait timed out. When the waiting chat has an
 * attender id, it marks that bot's custom actions as delayed. Finally it re-enables the message
 * input and makes the waiting layout fully opaque.
 */
package app.chat4

import com.zoho.livechat.android.modules.conversations.data.local.entities.WaitingChatDetails
import com.zoho.salesiqembed.android.tracking.UTSUtil
import debug.DebugInfo
import kotlinx.coroutines.delay

internal suspend fun waitingTimeoutCoroutine(fragment: ChatFragment, waitingChat: WaitingChatDetails) {
    // Waits for the number of milliseconds in the default_trigger_waiting_duration system
    // property. An unset or non-numeric value gives 10000 ms.
    delay(
        System
            .getProperty(
                "default_trigger_waiting_duration",
                "10000"
            )
            ?.toLongOrNull() ?: 10000L
    )

    fragment.getChatViewModel().logDebugInfo(
        DebugInfo(
            hashMapOf(
                Pair("type", "bot_trigger_waiting_timed_out"),
                Pair("bot_id", waitingChat.attenderId),
                Pair("bot_name", waitingChat.attenderName)
            )
        )
    )

    if (waitingChat.attenderId != null) {
        UTSUtil.updateBotTriggeredActionsList(
            waitingChat.attenderId,
            UTSUtil.ActionState.Delayed,
            UTSUtil.getCustomActions(waitingChat.attenderId)
        )
    }
    fragment.chatViewHolder.messageInput?.isEnabled = true
    fragment.chatViewHolder.waitingLayout.alpha = 1f
}
