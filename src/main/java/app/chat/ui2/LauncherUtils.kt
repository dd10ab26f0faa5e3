package app.chat.ui2

import android.content.Context
import app.chat.model.ChatMode
import app.chat.status.ChatStatus
import app.conversation.ConversationRepository
import availability.ChatAvailability
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.data.remote.entities.ConversationResponse
import errors.ApiError
import gi.AudioAction
import usecase.CallsUseCase

/** The chat screen's helpers for the launcher and the attender's avatar. */
object LauncherUtils {
    /** Answers a waiting completion ([onComplete]'s callback) once with [result]. */
    @JvmStatic
    fun complete(onComplete: kotlin.jvm.internal.Ref.ObjectRef<*>, result: Boolean) {
        @Suppress("UNCHECKED_CAST")
        val callback = onComplete.element as? (Boolean) -> Unit
        onComplete.element = null
        callback?.invoke(result)
    }

    /** The running call's handler of media actions; null while no call runs. */
    @JvmField
    var mediaActionHandler: ((AudioAction) -> Unit)? = null

    @JvmStatic
    fun dispatchMediaAction(action: AudioAction) {
        mediaActionHandler?.invoke(action)
    }

    /** A call row's title when no operator's name is shown. */
    @JvmStatic
    fun getDefaultTitle(): String =
        appcontext.AppContextHolder.getAppContext()?.getString(com.appsbunches.alreefstore.R.string.siq_call_default_title) ?: "Call"

    // The call start from the home screen.

    /**
     * Whether a call can be made now (to the department, if given): the call status
     * (CallOnline/CallOffline) asked of the chat server, and whether the call starts without the
     * pre-chat form. [onLoading] hears true while the server is asked, then false.
     */
    @JvmStatic
    suspend fun getCallStatus(
        context: Context,
        departmentId: String?,
        onLoading: (Boolean) -> Unit
    ): SalesIQResult<Pair<ChatStatus, Boolean>> {
        onLoading(true)
        val result = try {
            ChatAvailability.checkAvailability(ChatMode.Audio, departmentId, true, null)
        } finally {
            onLoading(false)
        }
        return result.fold(
            { SalesIQResult(Pair(it.first, !it.second)) },
            { SalesIQResult(ApiError(it)) }
        )
    }

    /** Starts the audio call of the chat on the chat server (stored as the chat's call), from the launcher or not alike. */
    @JvmStatic
    suspend fun initiateCall(context: Context, chat: SalesIQChat, fromLauncher: Boolean): SalesIQResult<ConversationResponse> =
        CallsUseCase(ConversationRepository.getInstance()).invoke(context, chat)
}
