/*
 * Branches on the selected chat's department id and, when one is present, syncs the chat, inflates
 * the sync result, saves the message and submits an audio-mode conversation through the view
 * model's sources. Each path ends in exactly one hand-off: runInChatContext with a chat or null,
 * or a retry through submitWithConversationType. onFail is never invoked here and is only
 * forwarded to that retry. Failures search the chat's question messages before deciding what to do
 * next.
 */
package dorveno

import call.CallType
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.conversations.ui.viewmodels.DorveNoFormViewModel
import com.zoho.livechat.android.utils.LiveChatUtil
import app.error.ErrorMapper as resolveErrorMessage
import app.error.ErrorMapper
import com.zoho.livechat.android.modules.common.domain.entities.InputCardType
import errors.ApiError
import app.error.FeatureArea
import kotlinx.coroutines.launch
import app.chat.ui2.LauncherUtils
import app.message.MessageType
import app.chat.model.ChatMode
import prefs.ChatPreferences
import app.chat.status.ChatStatus
import unnamed.ViewInflater

// Starts an audio chat for the selected chat's department; onChatCreated gets the chat, or null when none was started.
internal object DorveNoSubmitCoroutine {
    suspend fun run(
        viewModelScope: kotlinx.coroutines.CoroutineScope,
        context: android.content.Context,
        selectedChat: SalesIQChat,
        model: DorveNoFormViewModel,
        message: com.zoho.livechat.android.modules.messages.domain.entities.Message,
        requirements: List<InputCardType?>,
        onChatCreated: (SalesIQChat?) -> Unit,
        onFail: (ApiError) -> Unit
    ) {
        // A chat with no department skips syncing and submission entirely and reports null.
        when (val deptid = selectedChat.deptid) {
            null -> {
                model.formFieldsSource.value.searchMessages(selectedChat.chid, MessageType.Question)
                DorveNoFormViewModel.runInChatContext(onChatCreated, null)
            }
            else -> {
                // The message is saved and submitted only after this sync succeeds; a failed sync
                // goes straight to reporting null.
                val result = LauncherUtils.syncChat(DorveNoFormViewModel.resolveApplication(model), selectedChat, true)
                when (result.isSuccess) {
                    true -> {
                        ViewInflater.inflate(result.value)
                        model.formTypeSource.value.saveMessage(message, false)
                        // Submits in audio mode for the chat's conversation id and department,
                        // with the remaining flags and nulls passed unchanged and saveCustomInput
                        // read from stored preferences.
                        val withAudio = model.formSubmitState.value.submit(selectedChat.convID, null, deptid, ChatMode.Audio, false, false, null, null, saveCustomInput = ChatPreferences.read())
                        when (withAudio.isSuccess) {
                            // On success the callback gets the chat looked up by conversation id,
                            // not the selectedChat instance passed in.
                            true -> DorveNoFormViewModel.runInChatContext(onChatCreated, LiveChatUtil.getChatFromConvID(selectedChat.convID))
                            else -> {
                                val error = withAudio.failureOrNull!!
                                DorveNoFormViewModel.resolveApplication(model).getString(ErrorMapper.map(error, FeatureArea.Conversations).messageResId)
                                model.formFieldsSource.value.searchMessages(selectedChat.chid, MessageType.Question)
                                // Error code 1421 takes a retry path, while any other code loads
                                // the form for CallOnline with the error and reports null.
                                when (error.code) {
                                    1421 -> {
                                        // The delayed refresh is launched in viewModelScope, so
                                        // this method carries on without waiting out its
                                        // six-second delay.
                                        viewModelScope.launch { DelayedCallCoroutine.run() }
                                        model.isFormValid(CallType.Call, null, false, null)
                                        // A retry happens only when new required fields exist for
                                        // the CallOnline and CallOffline statuses.
                                        when (DorveNoFormViewModel.hasNewRequiredFields(model, requirements, ChatStatus.CallOnline, ChatStatus.CallOffline)) {
                                            true -> model.submitWithConversationType(context, selectedChat, message, requirements, ChatMode.Audio, onChatCreated, onFail)
                                            else -> DorveNoFormViewModel.runInChatContext(onChatCreated, null)
                                        }
                                    }
                                    else -> {
                                        DorveNoFormViewModel.ensureFormLoaded(model, ChatStatus.CallOnline, error)
                                        DorveNoFormViewModel.runInChatContext(onChatCreated, null)
                                    }
                                }
                            }
                        }
                    }
                    else -> {
                        result.error!!
                        DorveNoFormViewModel.runInChatContext(onChatCreated, null)
                    }
                }
            }
        }
    }
}
