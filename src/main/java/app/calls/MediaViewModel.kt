package app.calls

import android.app.Application
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.conversation.ConversationRepository
import app.settings.PreferenceStore
import appcontext.AppContextHolder
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import com.zoho.livechat.android.modules.conversations.data.remote.entities.ConversationResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import preferences.PreferenceHelper
import scope.AppScope
import session.ChatSessionHolder
import usecase.RepositoryConsumer
import usecase.RepositoryWatcher

/**
 * The audio call's view model: follows a call's state as the chat server reports it (a refresh,
 * or a siq_call push) and ends it. The calls repository stores each answer as the call's chat,
 * and the chat screens are told to refresh that chat.
 */
class MediaViewModel : ViewModel() {

    /** The calls repository, as DefaultProvider 0 hands it out (ServiceProvider 0 and 3 read it). */
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val `conversationRepository$delegate`: Lazy<ConversationRepository> =
        lazy(DefaultProvider.DEFAULT_INSTANCE as () -> ConversationRepository)

    private val conversationRepository: ConversationRepository
        get() = `conversationRepository$delegate`.value

    /** The calls service the media sender reads the call through (MediaSendContinuation). */
    val service: Lazy<ConversationRepository>
        get() = `conversationRepository$delegate`

    // The calls use cases and stores the view model holds, as ServiceProvider 0 to 3 build them.
    @Suppress("UNCHECKED_CAST")
    val repositoryConsumer: RepositoryConsumer by lazy(ServiceProvider(this, 0) as () -> RepositoryConsumer)

    @Suppress("UNCHECKED_CAST")
    val preferenceHelper: PreferenceHelper by lazy(ServiceProvider(this, 1) as () -> PreferenceHelper)

    @Suppress("UNCHECKED_CAST")
    val sessionStore: PreferenceStore by lazy(ServiceProvider(this, 2) as () -> PreferenceStore)

    @Suppress("UNCHECKED_CAST")
    val repositoryWatcher: RepositoryWatcher by lazy(ServiceProvider(this, 3) as () -> RepositoryWatcher)

    /** The stored chats, where each call's chat is looked up by its conversation id. */
    fun getChatRepository(): ConversationsLocalDataSource = ConversationsLocalDataSource.getInstance()

    /** Takes a call's new state in the background (a push's); the job that does it. */
    fun onCallState(response: MediaResponse): Job = AppScope.launch { handleCallState(this@MediaViewModel, response) }

    /** Ends the call in the background; the job that does it. */
    fun end(response: MediaResponse): Job = AppScope.launch { endCall(this@MediaViewModel, response) }

    companion object {
        @JvmField
        val sessionHolder = ChatSessionHolder

        /** The application, which ServiceProvider 1 and 2 build the preferences over. */
        @JvmStatic
        fun getAppContext(): Application = AppContextHolder.getApplication()

        /** Tells the chat screens (local broadcast "receivelivechat") to refresh the chat. */
        @JvmStatic
        fun updateChat(chatId: String?, conversationId: String?, message: String) {
            val intent = Intent("receivelivechat")
                .putExtra("message", message)
                .putExtra("chid", chatId)
                .putExtra("conversation_id", conversationId)
            LocalBroadcastManager.getInstance(AppContextHolder.getApplication()).sendBroadcast(intent)
        }

        /** Reads the call again from the server (which stores it); the call's stored chat. */
        @JvmStatic
        suspend fun refreshCallState(viewModel: MediaViewModel, response: MediaResponse?): SalesIQChat? {
            val conversationId = response?.conversationId
            viewModel.conversationRepository.fetchConversation(conversationId)
            return viewModel.getChatRepository().getChatFromConversationId(conversationId)
        }

        /** A call's state reached the app: the call is read again and its chat refreshed. */
        @JvmStatic
        suspend fun handleCallState(viewModel: MediaViewModel, response: MediaResponse?) {
            refreshCallState(viewModel, response)
            refreshChat(viewModel, response ?: return)
        }

        /**
         * Ends the call: one not answered yet ("initiated") is cancelled, else it is ended; the
         * server's answer, or its error.
         */
        @JvmStatic
        suspend fun endCall(viewModel: MediaViewModel, response: MediaResponse?): SalesIQResult<ConversationResponse> =
            completeCall(viewModel, response, null)

        /** [handleCallState] under the name its frame (CallFlowContinuation) re-enters. */
        @JvmStatic
        suspend fun handleCallFlow(viewModel: MediaViewModel, response: MediaResponse?) = handleCallState(viewModel, response)

        /**
         * Completes the call with [status] (where none is given, as [endCall] decides: cancelled
         * before it is answered, else ended), as its frame (CallCompletionContinuation) re-enters it.
         */
        @JvmStatic
        suspend fun completeCall(viewModel: MediaViewModel, response: MediaResponse?, status: String?): SalesIQResult<ConversationResponse> {
            val result = viewModel.conversationRepository.updateConversation(
                response?.conversationId, status ?: if (response?.status == "initiated") "cancelled" else "ended"
            )
            if (result.isSuccess && response != null) {
                refreshChat(viewModel, response)
            }
            return result
        }

        private suspend fun refreshChat(viewModel: MediaViewModel, response: MediaResponse) = coroutineScope {
            @Suppress("UNCHECKED_CAST")
            launch(block = RefreshChatCoroutine(viewModel, response, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
        }
    }
}
