package app.chat.ui

import android.content.DialogInterface
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.chat.adapter.ConversationType
import app.chat.model.ChatMode
import app.chat.status.ChatStatus
import app.chat.ui2.loadThemedDialog
import app.message.DeliveryStatus
import app.message.MessageType
import availability.ChatAvailability
import com.appsbunches.alreefstore.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.conversations.ui.viewmodels.DorveNoFormViewModel
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import dorveno.DorveNoDispatchLambda
import common.TimeUtils
import errors.ApiError
import kotlinx.coroutines.launch
import toast.ToastHelper

/** Loads the brand's pre-chat form for the operators' status now and hands it to the form screen. */
internal object PreChatFormLoader {
    @JvmStatic
    fun load(host: SendFileTask) {
        host.lifecycleScope.launch {
            val status = ChatAvailability.getStatus(host.isCallForm, false, null)
            host.onlineStatus = status
            host.showForm(ChatAvailability.getBrandRepository().getForm(false, null, status).data as Form?)
        }
    }

    /**
     * Hands the filled form to the pre-chat form's view model with the chat it is for (its
     * question stored as the chat's first message): while the operators are offline the question
     * is left as a message and the form closes; else the conversation starts and its chat screen
     * opens in the form's place. A call's form starts the call (ChatStateCallback 0 hears it);
     * while no one takes calls the visitor is asked first whether to leave the question as a chat
     * (TransferConfirmListener sends it, ChatStateCallback 1 hears it).
     */
    @JvmStatic
    fun submit(host: SendFileTask, question: String?, department: Channel.Department?) {
        val activity = host.requireActivity()
        val viewModel = ViewModelProvider(activity)[DorveNoFormViewModel::class.java]
        val now = TimeUtils.now()
        val acknowledgementKey = now.toString()
        val chatId = host.chatArgs?.getString("chid", "temp_chid") ?: "temp_chid"
        val chat = SalesIQChat(null, chatId, acknowledgementKey, now, 1, ConversationType.Chat)
        chat.question = question
        chat.deptid = department?.id
        chat.departmentName = department?.name
        val message = question?.let {
            Message(
                acknowledgementKey, null, chatId, MessageType.Question, DeliveryStatus.Sending,
                now.toString(), null, null, it, null, now, now, LiveChatUtil.getAnnonID(),
                null, null, isRightAligned = true
            )
        }
        host.chat = chat
        if (host.isCallForm) {
            val fields = ArrayList<Any?>(host.providedInputCards())
            if (message == null) {
                ChatErrorCallback(host, 3).invoke(null)
            } else if (host.onlineStatus == ChatStatus.CallOffline) {
                host.pendingSend = true
                host.refreshState()
                host.lifecycleScope.launch {
                    loadThemedDialog({ leave ->
                        if (leave) TransferConfirmListener(host, activity, message, fields).onClick(null, DialogInterface.BUTTON_POSITIVE)
                        else host.resetState()
                    }, activity)
                }
            } else {
                host.setLoading(true)
                host.refreshState()
                @Suppress("UNCHECKED_CAST")
                viewModel.submitWithMessage(activity, chat, message, host.providedInputCards(),
                    ChatStateCallback(host, activity, 0) as (SalesIQChat?) -> Unit, ChatErrorCallback(host, 3) as (ApiError) -> Unit)
            }
            return
        }
        val failed: (Any?) -> Unit = { ToastHelper.show(R.string.mobilisten_general_failure_error, 0) }
        if (host.onlineStatus == ChatStatus.Offline) {
            viewModel.submitWithConversationType(activity, chat, message, host.providedInputCards(), ChatMode.Chat, { left ->
                if (left != null) activity.finish()
            }, failed)
        } else {
            // The started chat goes to the chat screen; DorveNoDispatchLambda 0 also tells the open
            // screens to refresh it with its waiting timer.
            val opened: (SalesIQChat?) -> Unit = { startedChat ->
                if (startedChat != null) {
                    activity.startActivity(Intent(activity, ChatActivity::class.java).putExtra("chid", startedChat.chid))
                    activity.finish()
                }
            }
            @Suppress("UNCHECKED_CAST")
            viewModel.submitForm(activity, chat, message, host.providedInputCards(),
                DorveNoDispatchLambda(opened, viewModel, 0) as (Boolean, SalesIQChat?) -> Unit, failed)
        }
    }
}
