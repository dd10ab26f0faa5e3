/*
 * Starts a chat conversation from a submitted form and reports the outcome to a listener as a
 * success flag plus the refreshed chat. A chat without a department ends at once as a failure. On
 * success the listener runs before any offline toast and brand sync. On failure the local
 * conversation is deleted first. Error code 1421 can then rerun submission through the view model
 * when new required fields appear, and other errors reload the form before the listener is told of
 * the failure.
 */
package dorveno

import android.content.Context
import app.chat.model.ChatMode
import app.chat.status.ChatStatus
import app.chat.type.ChatType
import app.di.ServiceLocator
import app.message.MessageType
import prefs.ChatPreferences
import toast.ToastHelper
import utils.StringUtils
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.domain.entities.InputCardType
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.ui.viewmodels.DorveNoFormViewModel
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import livechat.channel.messages.ChannelResponses
import livechat.startup.ChatEventUtil

internal suspend fun CoroutineScope.submitDorveNo(
    chat: SalesIQChat,
    message: Message?,
    model: DorveNoFormViewModel,
    listener: (Boolean, SalesIQChat?) -> Unit,
    list: List<InputCardType?>,
    context: Context,
    notifyChanges: (Any?) -> Unit,
) {
    // A null department id reports failure with no chat and stops before any message is saved or
    // synced.
    val deptid = chat.deptid ?: run {
        DorveNoFormViewModel.runInFormContext(listener, false, null)
        return
    }
    if (message != null) {
        model.messageSaver.saveMessage(message, false)
    }
    ChatEventUtil.syncConversation(chat)
    val result = model.conversationStarter.create(
        chat.convID,
        message?.content ?: run {
            // With no message, the first item of the Question page supplies the text; an empty
            // page or null content yields an empty string.
            val page = model.messagePageLoader.loadMessagesPage(
                chat.convID, chat.chid, MessageType.Question,
            )
            val messages = page.data?.firstOrNull()
            (messages?.let { no.n_2.a1(it) } as Message?)?.content ?: ""
        },
        deptid,
        ChatMode.Chat,
        StringUtils.fromTriggered(chat.isTriggeredChat),
        false,
        null,
        null,
        ChatPreferences.get(),
    )
    if (result.isSuccess) {
        // Reloads the chat by conversation id so the listener gets its state after creation, which
        // may be null.
        val updatedChat = LiveChatUtil.getChatWithAnyId(chat.convID)
        DorveNoFormViewModel.runInFormContext(listener, true, updatedChat)
        if (updatedChat?.status == 3) {
            ToastHelper.show(
                0,
                ChannelResponses.getChatOfflineResponse(ServiceLocator.getChannel()),
            )
            model.brandSync.syncBrands(arrayOf(ChatType.Chat))
        }
        return
    }
    val error = result.error as SalesIQResult.Error
    // Starting the conversation failed: drop the local copy
    ChatEventUtil.deleteConversation(
        model.application.contentResolver,
        null,
        chat.chid,
        true,
        false,
    )
    if (error.code == 1421) {
        model.isFormValid(ChatType.Chat, null, StringUtils.fromTriggered(chat.isTriggeredChat), null)
        // Resubmission happens only when the form now has new required fields; the listener then
        // reports success exactly when a chat comes back.
        if (model.hasNewRequiredFields(list, ChatStatus.Online, ChatStatus.Offline)) {
            model.submitWithConversationType(
                context, chat, message, list,
                ChatMode.Chat, { updatedChat: SalesIQChat? ->
                    listener(updatedChat != null, updatedChat)
                },
                notifyChanges,
            )
            return
        }
    } else {
        model.ensureFormLoaded(
            ChatStatus.Online, error,
        )
    }
    DorveNoFormViewModel.runInFormContext(listener, false, null)
}
