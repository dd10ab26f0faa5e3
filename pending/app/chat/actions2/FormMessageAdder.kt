/*
 * Forwards an inline form message, its chat, the sync flag and an optional completion callback
 * unchanged to the chat view model's addFormMessage.
 */
package app.chat.actions2

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel

internal suspend fun addFormMessage(action: ChatViewModel, salesIQChat: SalesIQChat?, formMessage: Form.Message, syncMessage: Boolean, callback: (() -> Unit)?) {
    action.addFormMessage(salesIQChat, formMessage, syncMessage, callback)
}
