/*
 * Starts a new conversation and, on success, sends a local refresh broadcast and reports success
 * to the start-chat callback. On failure the error is mapped to a descriptor and reported. Offline
 * errors and mandatory name, email or phone field errors lead to a brand and form resync instead
 * of an error message. Every exit resets the conversation's chat state and clears the
 * chat-opening-in-progress flag.
 */
package app.chat.actions2

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.brand.BrandType
import app.chat.model.ChatMode
import app.chat2.ChatConfig
import app.di.ServiceLocator
import app.error.CannotCreateConversationOfflineError
import app.error.EmailFieldMandatoryError
import app.error.ErrorDescriptor
import app.error.FeatureArea
import app.error.GeneralFailureError
import app.error.NameFieldMandatoryError
import app.error.PhoneFieldMandatoryError
import app.jobs.ChatSessionHolder
import prefs.ChatPreferences
import audio.playback.AudioCapabilities
import audio.playback.DepartmentUtils
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import livechat.channel.messages.ChannelResponses

/**
 * ChatOpen: starts a new conversation, broadcasts a chat refresh and reports the result
 * to the start-chat callbacks; on form-related failures, resyncs brand status and forms.
 */
internal suspend fun chatOpen(
    viewModel: ChatViewModel,
    conversationId: String,
    formInfoStr: String?,
    source: Int,
    isProactiveTrigger: Boolean,
    deptId: String?,
    serviceId: String?
) {
    // Only source values 5 and 6 mark the start as a supported trigger.
    val isSupportedTrigger = source == 5 || source == 6
    val result = viewModel.startNewConversation.start(
        conversationId,
        null,
        formInfoStr,
        ChatMode.Chat,
        isSupportedTrigger,
        isProactiveTrigger,
        deptId,
        serviceId,
        ChatPreferences.getCurrentValue()
    )
    if (result.isSuccess) {
        val chat = LiveChatUtil.getChatFromConvID(conversationId)
        // The notice with the channel's offline response is played only when the stored chat's
        // status is 3.
        if (chat != null && chat.status == 3) {
            val msg = ChannelResponses.getChatOfflineResponse(ServiceLocator.getChannel())
            AudioCapabilities.notify(0, msg)
        }
        val ctx = MobilistenInitProvider.L()!!
        val localBroadcastManager = LocalBroadcastManager.getInstance(ctx)
        val intent = Intent("receivelivechat")
        intent.putExtra("message", "refreshchat")
        // The waiting-timer flag is set only for a known chat that cannot show the queue; a null
        // chat still broadcasts, with a null chid.
        if (chat != null && !chat.canShowQueue()) {
            intent.putExtra("StartWaitingTimer", true)
        }
        intent.putExtra("chid", chat?.chid)
        intent.putExtra("conversation_id", conversationId)
        localBroadcastManager.sendBroadcast(intent)
        viewModel.invokeStartChatCallback(conversationId)
        ChatConfig.resetChatState(conversationId)
        viewModel.setChatOpeningApiInProgress(false)
        return
    }
    // A null error becomes GeneralFailureError without going through the mapper.
    val descriptor: ErrorDescriptor = result.error?.let {
        app.error.ErrorMapper.map(it, FeatureArea.Conversations)
    } ?: GeneralFailureError
    viewModel.invokeStartChatCallbackFailure(conversationId, result.error!!)
    // Any other descriptor only shows its message resource and stops here.
    if (descriptor != CannotCreateConversationOfflineError &&
        descriptor != EmailFieldMandatoryError &&
        descriptor != NameFieldMandatoryError &&
        descriptor != PhoneFieldMandatoryError
    ) {
        AudioCapabilities.showError(descriptor.messageResId, 0)
        ChatConfig.resetChatState(conversationId)
        viewModel.setChatOpeningApiInProgress(false)
        return
    }
    // The resync looks up the view model's current chatId, not conversationId; a missing chat
    // gives a null department id.
    val sqChat = LiveChatUtil.getChatWithAnyId(viewModel.chatId)
    val brands = arrayOf(BrandType.Chat)
    // The steps run in this order: brand sync, then app status for the chat's department, then
    // delete and resync the form for that status, then the fallback check.
    viewModel.syncBrandStatusUseCase.syncBrands(brands)
    val appStatus = viewModel.getAppStatus(DepartmentUtils.findDepartmentById(sqChat?.deptid))
    viewModel.clearFormUseCase.deleteForm(appStatus)
    viewModel.syncFormUseCase.sync(true, null, appStatus)
    viewModel.handleFormAndDepartmentStatusDiffersFallback(sqChat, appStatus)
    ChatConfig.resetChatState(conversationId)
    viewModel.setChatOpeningApiInProgress(false)
}

// The error kinds chatOpen compares the mapped error with (each kind's one descriptor).
private val GeneralFailureError: ErrorDescriptor get() = app.error.GeneralFailureError.INSTANCE
/**
 * Each getter returns the kind's INSTANCE, so the != checks in chatOpen compare against that one
 * object by equals.
 */
private val CannotCreateConversationOfflineError: ErrorDescriptor get() = app.error.CannotCreateConversationOfflineError.INSTANCE
private val EmailFieldMandatoryError: ErrorDescriptor get() = app.error.EmailFieldMandatoryError.INSTANCE
private val NameFieldMandatoryError: ErrorDescriptor get() = app.error.NameFieldMandatoryError.INSTANCE
private val PhoneFieldMandatoryError: ErrorDescriptor get() = app.error.PhoneFieldMandatoryError.INSTANCE
