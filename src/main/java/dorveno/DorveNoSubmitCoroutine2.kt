/*
 * Sends a leave-message request for a chat's department and turns the outcome into callbacks. It
 * picks the question text, saves it, syncs Chat-mode conversations, and then calls the repository.
 * A success fires a "CHAT_MISSED" listener event, passes the chat to completion on the main thread
 * and shows a mode-specific UI message. The 1420 error clears local data for the mode and may hand
 * control to viewModel.h. Other errors go to viewModel.c, and most failures end in errorCompletion
 * on the main thread.
 */
package dorveno

import android.content.Context
import app.chat.model.ChatMode
import app.chat.status.ChatStatus
import app.context.AppContext
import app.form.FormType
import app.message.MessageType
import prefs.ChatPreferences
import app.texts.ChatTypeTexts
import app.ui.UiMessages
import utils.StringUtils
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.domain.entities.LeaveMessageResponse
import com.zoho.livechat.android.modules.conversations.ui.viewmodels.DorveNoFormViewModel
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import livechat.startup.ChatEventUtil

/**
 * Leaves a message for the chat's department and updates the pre-chat form from the result.
 */
internal suspend fun submitDorveNo(
    chat: SalesIQChat,
    lastQuestion: Message?,
    viewModel: DorveNoFormViewModel,
    chatType: ChatMode,
    completion: (Any?) -> Unit,
    departmentsList: List<*>?,
    activityForDorveno: Context?,
    errorCompletion: (Any?) -> Unit
) {
    // Without a department id the function returns before any request, and neither callback runs.
    val deptId = chat.deptid ?: return

    // When lastQuestion is null, it loads Question-type messages for the conversation and takes
    // the first entry; a null at any step leaves message null.
    val message = lastQuestion ?: viewModel.k.value.loadMessagesPage(
        chat.convID, chat.chid, MessageType.Question
    ).b()?.firstOrNull()?.firstOrNull()

    message?.let { viewModel.j.value.saveMessage(it, false) }

    if (chatType == ChatMode.Chat) {
        ChatEventUtil.syncConversation(chat)
    }

    // The sent text falls back from the message content to chat.question, then to an empty string.
    val chatResponse = viewModel.i.value.repository.leaveMessage(
        chat.chid,
        chat.convID,
        deptId,
        message?.content ?: chat.question ?: "",
        ChatPreferences.currentValue(),
        chatType
    )

    chatResponse.let {
        if (it.d()) {
            val response = it.b() as LeaveMessageResponse
            val chatFromConvID = LiveChatUtil.getChatFromConvID(chat.convID)
            LiveChatUtil.triggerChatListener("CHAT_MISSED", chatFromConvID)
            // Completion gets the chat looked up again by conversation id, not the passed-in chat.
            withContext(Dispatchers.Main) { completion(chatFromConvID) }

            viewModel.g(response.chatId, chat.convID, false)
            UiMessages.show(
                0,
                if (chatType == ChatMode.Chat) ChatTypeTexts.forChat(AppContext.get()) else ChatTypeTexts.forCall(AppContext.get())
            )
            // Returning here keeps a success from reaching errorCompletion.
            return
        }

        val error = it.error as SalesIQResult.Error

        if (error.code == 1420) {
            if (chatType == ChatMode.Chat) {
                ChatEventUtil.deleteConversation(
                    viewModel.b().contentResolver, null, chat.chid, true, false
                )
                viewModel.k(FormType.Chat, null, StringUtils.orFalse(chat.isTriggeredChat), null)
                // If viewModel.f returns true, viewModel.h takes over with the callbacks and the
                // function returns before errorCompletion.
                if (viewModel.f(departmentsList, ChatStatus.Offline, ChatStatus.Online)) {
                    viewModel.h(activityForDorveno, chat, message, departmentsList, { result -> completion(result) }, errorCompletion)
                    return
                }
                withContext(Dispatchers.Main) { completion(null) }
            } else {
                viewModel.g.value.deleteMessages(chat.chid, MessageType.Question)
                viewModel.k(FormType.Call, null, false, null)
                // The Call path also needs a non-null message, and it runs viewModel.h on the main
                // thread.
                if (viewModel.f(departmentsList, ChatStatus.CallOffline, ChatStatus.CallOnline) && message != null) {
                    withContext(Dispatchers.Main) {
                        viewModel.h(activityForDorveno, chat, message, departmentsList, { result -> completion(result) }, errorCompletion)
                    }
                    return
                }
            }
        } else {
            // Chat mode maps to Offline and call mode maps to CallOffline.
            val formType = if (chatType == ChatMode.Chat) ChatStatus.Offline else ChatStatus.CallOffline
            viewModel.c(formType, error)
        }

        withContext(Dispatchers.Main) { errorCompletion(error) }
    }
}
