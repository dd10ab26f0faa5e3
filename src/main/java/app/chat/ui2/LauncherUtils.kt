package app.chat.ui2

import android.app.Activity
import android.content.Intent
import com.appsbunches.alreefstore.R
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import gi.AudioAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import prefs.ChatPreferences
import toast.ToastHelper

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

    /**
     * The SDK's listeners of chat events, told in order (ListenerNotifyCoroutine, under this
     * object's lock): the app's chat listener ([LiveChatUtil.chatEventListener]) first.
     */
    @JvmField
    val listenersLazy: Lazy<MutableList<(events.ChatScope, events.ChatContext) -> Unit>> = lazy {
        java.util.concurrent.CopyOnWriteArrayList(listOf<(events.ChatScope, events.ChatContext) -> Unit>({ scope, context ->
            context.chat?.let { LiveChatUtil.chatEventListener?.onChatEvent(scope.event, it) }
        }))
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

    /** Works out the launcher's visibility again (the call's start after its operators went offline). */
    @JvmStatic
    fun refresh() = app.launcher.LauncherManager.refreshLauncher()

    /**
     * Stores the chat a call starts for in the conversations table (a new row, or its row updated)
     * so the call's conversation opens under it; answers the chat.
     */
    @JvmStatic
    fun syncChat(
        @Suppress("UNUSED_PARAMETER") context: android.content.Context,
        chat: com.zoho.livechat.android.models.SalesIQChat,
        store: Boolean
    ): com.zoho.livechat.android.modules.common.result.SalesIQResult<com.zoho.livechat.android.models.SalesIQChat> {
        if (store) livechat.startup.ConversationStore.syncConversation(chat)
        return com.zoho.livechat.android.modules.common.result.SalesIQResult(chat)
    }

    /**
     * Opens the chat screen straight from the launcher, where the SDK has no home screen to show:
     * the recent chat unless it ended, else a new one ([question] is not used). [onLaunched]
     * gets whether the launcher stays shown: false as the chat opens, true when none can (no
     * screen, or offline with no chat to show; the no-internet toast then).
     */
    suspend fun launchChatUi(activity: Activity?, question: String?, onLaunched: (Boolean) -> Any?) = withContext(Dispatchers.Main) {
        val chat = LiveChatUtil.getRecentChat()
        if (activity == null || !(LiveChatUtil.canAllowOpenChatActivityInOfflineState(chat) || ChatPreferences.isOnline())) {
            if (activity != null) ToastHelper.showToast(R.string.livechat_common_nointernet, 0)
            onLaunched(true)
            return@withContext
        }
        val intent = Intent(activity, ChatActivity::class.java)
        intent.putExtra("chid", if (chat?.chid != null && chat.status != 3 && chat.status != 4) chat.chid else "temp_chid")
        onLaunched(false)
        activity.startActivity(intent)
    }

    /**
     * Asks whether the chat may open now (chats switched on in the app's settings) and hands the
     * answer to [onResult]; answers what [onResult] answers.
     */
    @JvmStatic
    fun launchChat(@Suppress("UNUSED_PARAMETER") context: android.content.Context, onResult: (Any?) -> Any?): Any? =
        onResult(com.zoho.livechat.android.utils.LiveChatUtil.isChatEnabled())

    /**
     * The status of a new call to the department (CallOnline or CallOffline) and whether it can
     * start without the pre-chat form's screen (unless the channel's form is traditional and shown
     * for that status; a conversational form is asked in the chat, as DorveNoLauncher does). [onLoading] hears
     * true while the status is asked and false once it is known. A failed form fetch fails.
     */
    suspend fun getCallStatus(
        @Suppress("UNUSED_PARAMETER") activity: Activity?,
        departmentId: String?,
        onLoading: (Boolean) -> Any?,
    ): com.zoho.livechat.android.modules.common.result.SalesIQResult<Pair<app.chat.status.ChatStatus, Boolean>> {
        onLoading(true)
        val result = availability.ChatAvailability.checkAvailability(app.chat.model.ChatMode.Audio, departmentId, false, null)
        onLoading(false)
        return result.fold(
            { com.zoho.livechat.android.modules.common.result.SalesIQResult(Pair(it.first, !(it.second &&
                LiveChatUtil.getChannel()?.formType == com.zoho.livechat.android.modules.common.domain.entities.Form.Type.Traditional))) },
            { com.zoho.livechat.android.modules.common.result.SalesIQResult(errors.ApiError(it)) }
        )
    }

    /**
     * A new call's chat (not started yet, under "temp_call_chid", keyed by [acknowledgementKey]
     * or else the time) to the department, and its question message when a [question] is given.
     */
    @JvmStatic
    fun createChat(
        question: String?,
        departmentId: String?,
        acknowledgementKey: String?,
    ): Pair<com.zoho.livechat.android.models.SalesIQChat?, com.zoho.livechat.android.modules.messages.domain.entities.Message?> {
        val now = common.TimeUtils.now()
        val key = acknowledgementKey ?: now.toString()
        val chatId = "temp_call_chid"
        val chat = com.zoho.livechat.android.models.SalesIQChat(null, chatId, key, now, 1, app.chat.adapter.ConversationType.Call)
        chat.question = question
        chat.deptid = departmentId
        val message = question?.let {
            com.zoho.livechat.android.modules.messages.domain.entities.Message(
                key, null, chatId, app.message.MessageType.Question, app.message.DeliveryStatus.Sending,
                now.toString(), null, null, it, null, now, now, LiveChatUtil.getAnnonID(),
                null, null, isRightAligned = true
            )
        }
        return Pair(chat, message)
    }

    /**
     * Starts the call for the chat (stored first when [store]) through the calls use case; answers
     * the call's conversation as the server gives it, whose ids the chat then takes.
     */
    suspend fun initiateCall(
        context: android.content.Context,
        chat: com.zoho.livechat.android.models.SalesIQChat,
        store: Boolean,
    ): com.zoho.livechat.android.modules.common.result.SalesIQResult<com.zoho.livechat.android.modules.conversations.data.remote.entities.ConversationResponse> {
        syncChat(context, chat, store)
        val result = usecase.CallsUseCase(app.conversation.ConversationRepository)(context, chat)
        // The chat becomes the started call's (its chat and conversation ids as the server gave them).
        result.data?.let { call -> call.chatId?.let { chat.chid = it }; chat.convID = call.id }
        return result
    }

    /** Works out the launcher's state again (DelayedCallbackTask does it twice, six seconds apart). */
    @JvmStatic
    fun prepare() = app.launcher.LauncherManager.refreshLauncher()

    /** The conversation's picture when it is an address (the chat's avatar to load); null otherwise. */
    @JvmStatic
    fun getAvatarUrl(attributes: app.chat.model.ConversationAttributes?, chat: com.zoho.livechat.android.models.SalesIQChat?): String? =
        (attributes?.displayPicture as? String)?.takeIf { it.startsWith("http") }

    /** Stores a chat's extras on its row (ChatAvatarLoader's encoded picture). */
    @JvmField
    val conversationsSender = ConversationsSender()

    class ConversationsSender {
        fun send(chatId: String?, extras: com.zoho.livechat.android.models.SalesIQChat.Extras?) {
            val chat = com.zoho.livechat.android.utils.LiveChatUtil.getChat(chatId) ?: return
            chat.extras = extras
            livechat.startup.ConversationStore.syncConversation(chat)
        }
    }

    @JvmStatic
    fun isNetworkAvailable(): Boolean = prefs.ChatPreferences.isNetworkAvailable()

    /**
     * The chat's attender read again where no picture of theirs could be loaded: the visitor's
     * conversations, which name each one's attender, stored as the server lists them.
     */
    suspend fun fetchAttender(@Suppress("UNUSED_PARAMETER") attenderId: String?) =
        appcontext.AppContextHolder.getConversationManager(appcontext.AppContextHolder.getApplication()).syncConversation(null)

    /** The departments that take calls, as the channel settings list them (none before they are stored). */
    @JvmStatic
    fun getDepartments(): List<com.zoho.livechat.android.modules.core.domain.entities.Channel.Department> =
        app.di.ServiceLocator.getChannel()?.getCallDepartments().orEmpty()

    /** The visitor's chat made ready for a call: stored as it stands (see [syncChat]). */
    @JvmStatic
    fun initVisitor(context: android.content.Context, chat: com.zoho.livechat.android.models.SalesIQChat, @Suppress("UNUSED_PARAMETER") refresh: Boolean) =
        syncChat(context, chat, true)

    /** The calls repository, as ConversationSyncTask reaches it. */
    @JvmField
    val contactRepositoryHolder = usecase.ConversationRepositoryHolder(app.conversation.ConversationRepository)
}

/** The chat's data read again (ChatDataLoader): the visitor's conversations as the server lists them, stored. */
suspend fun fetchChatData(@Suppress("UNUSED_PARAMETER") context: android.content.Context, chatId: String) =
    appcontext.AppContextHolder.getConversationManager(appcontext.AppContextHolder.getApplication()).syncConversation(chatId)
