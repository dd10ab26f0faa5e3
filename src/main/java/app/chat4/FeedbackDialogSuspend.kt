/*
 * Shows the feedback dialog with a message's rating, only when it has a rating attachment and
 * feedback has not expired.
 */
package app.chat4

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil

suspend fun ChatFragment.feedbackDialog(message: Message) {
    if (message.attachment?.rating != null) {
        if (!chatViewModel.isFeedbackExpired()) {
            LiveChatUtil.showFeedbackDialog(rootView?.context, chat, message.attachment.rating.toInt())
        }
    }
}
