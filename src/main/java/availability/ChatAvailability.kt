package availability

import actions.ResultAction
import app.brand.BrandSync
import app.brand.FormLookup
import app.brand.FormVisibilityCheck
import app.brand.entities.Brand
import app.chat.model.ChatMode
import app.chat.reconnect.appStatusBroadcast
import app.chat.status.ChatStatus
import app.result.CodedResult
import app.result.ResultHolder
import app.settings.PreferenceStore
import appstatus.AppStatusUtils
import com.zoho.livechat.android.modules.common.domain.entities.InputCardType
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.utils.LiveChatUtil
import keys.PreferenceKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import preferences.PreferenceHelper
import repository.BrandRepository

/**
 * Whether a new conversation reaches an operator now, and whether its pre-chat form is shown:
 * the availability status (the department's, else the brand's operators' as the chat server
 * reports them) and the form the server gives for that status. Holds the repositories and use
 * cases this rests on, each built on first use by ServiceFactory.
 */
object ChatAvailability {

    private val brandRepositoryLazy = lazy(ServiceFactory.appInitializer)

    /** The conversation manager of the application, built on first use. */
    @JvmField
    val conversationManagerLazy = lazy(ServiceFactory.chatInitializer)

    private val formLookup by lazy { ServiceFactory.chatCacheStore.invoke() as FormLookup }
    private val formVisibilityCheck by lazy { ServiceFactory.chatMessageStore.invoke() as FormVisibilityCheck }
    private val brandSync by lazy { ServiceFactory.visitorStore.invoke() as BrandSync }

    @JvmStatic
    fun getBrandRepository(): BrandRepository = brandRepositoryLazy.value as BrandRepository

    /** Why no chat can be started now, whatever the chat: no network (null when one can). */
    @JvmStatic
    fun checkStatus(): CodedResult? = if (prefs.ChatPreferences.isNetworkAvailable()) null else CodedResult.NO_INTERNET

    /**
     * The status of a new conversation in this mode (a chat, or an audio call) to the department,
     * if one is given, and whether the form for that status is to be shown. With forceRefresh the
     * brand's operators are asked again and the form fetched again. A failed form fetch fails the
     * result. The action, if any, hears the outcome on the main thread (CodedResult.FORM_ERROR
     * for a failure).
     */
    @JvmName("checkAvailability")
    suspend fun checkAvailability(
        mode: ChatMode,
        departmentId: String?,
        forceRefresh: Boolean,
        action: ResultAction?,
    ): Result<Pair<ChatStatus, Boolean>> {
        val status = resolveStatus(mode, departmentId, fetchChannel(), forceRefresh)
        // The department is the one asked for while it is down only when the status is offline.
        val downForId = departmentId.takeUnless { AppStatusUtils.isOnline(status) }
        val result = fetchStatus(status, departmentId, forceRefresh, downForId)
        if (action != null) {
            // A suspend lambda of no parameters (a Function1 over the continuation) that runs the action.
            val callback: Any = LaunchTaskCallback(action, ResultHolder(result.getOrElse { CodedResult.FORM_ERROR }), null)
            @Suppress("UNCHECKED_CAST")
            post(callback as suspend () -> Unit)
        }
        return result
    }

    /**
     * The form for the status, kept in the session (fetched unless one is kept, or when
     * forceRefresh), and whether it is shown for the department and downForId (the department
     * asked for while it is down), unless the app hides the pre-chat form.
     */
    @JvmName("fetchStatus")
    suspend fun fetchStatus(
        status: ChatStatus,
        departmentId: String?,
        forceRefresh: Boolean,
        downForId: String?,
    ): Result<Pair<ChatStatus, Boolean>> {
        val error = getBrandRepository().getForm(forceRefresh, downForId, status).error
            ?: return Result.success(Pair(status, formVisibilityCheck.isFormVisible(status, departmentId, downForId, false).data == true &&
                LiveChatUtil.isChatComponentShown(chatui.ChatComponent.dorvenoForm)))
        return Result.failure(error.exception ?: IllegalStateException(error.message))
    }

    /**
     * The status of a new conversation in this mode: the department's when the channel lists it
     * with a known status, else the brand's operators' as last reported by the server, which is
     * asked first when refresh or nothing is kept yet. A flip of the operators' status fetches
     * the kept forms again and tells the open screens (appStatusBroadcast).
     */
    @JvmStatic
    suspend fun resolveStatus(mode: ChatMode, departmentId: String?, channel: Channel?, refresh: Boolean): ChatStatus {
        val departments = if (mode == ChatMode.Audio) channel?.getCallDepartments() else channel?.getChatDepartments()
        val department = departmentId?.let { id -> departments?.firstOrNull { it.id == id } }
        val online = department?.isOnline ?: run {
            val appId = channel?.appId ?: LiveChatUtil.getAppID()
            if (appId != null && (refresh || !PreferenceStore.contains(PreferenceKey.AppChatStatus))) {
                val synced = brandSync.syncBrands(arrayOf(Brand(appId))).value as? Pair<*, *>
                if (synced?.first == true) {
                    processItems(ChatStatus.values())
                    (conversationManagerLazy.value as app.chat.reconnect.ConversationManager).appStatusBroadcast()
                }
            }
            PreferenceStore.getBoolean(PreferenceKey.AppChatStatus, false)
        }
        return when {
            mode == ChatMode.Audio -> if (online) ChatStatus.CallOnline else ChatStatus.CallOffline
            else -> if (online) ChatStatus.Online else ChatStatus.Offline
        }
    }

    /**
     * The status whose form a chat asks: its department's (else the brand's operators') as last
     * reported, not asked again.
     */
    @JvmStatic
    suspend fun chatStatus(@Suppress("UNUSED_PARAMETER") acknowledgementKey: String?, departmentId: String?, @Suppress("UNUSED_PARAMETER") isTriggered: Boolean): ChatStatus =
        resolveStatus(ChatMode.Chat, departmentId, fetchChannel(), false)

    /**
     * Fetches again the forms kept for these statuses: the server's questions follow the
     * operators' availability, so a flip leaves the kept ones out of date.
     */
    @JvmStatic
    suspend fun ChatAvailability.processItems(statuses: Array<ChatStatus>?) {
        for (status in statuses.orEmpty()) {
            if (formLookup.getForm(status).data != null) {
                getBrandRepository().getForm(true, null, status)
            }
        }
    }

    /** The channel settings as stored at start-up (null when none are), read off the main thread. */
    @JvmStatic
    suspend fun ChatAvailability.fetchChannel(): Channel? =
        withContext(Dispatchers.IO) { PreferenceHelper.INSTANCE.channel }

    /** Runs the block on the main thread; returns once it has run. */
    suspend fun post(block: suspend () -> Unit) = withContext(Dispatchers.Main) { block() }

    /**
     * The status whose form a new conversation without a department is asked (an audio call's when
     * isCall): online when the brand's operators are. When the visitor has something to send (a
     * message, or answers to the form's fields) the operators are asked again, so it goes where they
     * are now; otherwise their last reported status is used.
     */
    @JvmStatic
    suspend fun getStatus(isCall: Boolean, hasMessage: Boolean, formInputCards: List<InputCardType?>?): ChatStatus =
        resolveStatus(if (isCall) ChatMode.Audio else ChatMode.Chat, null, fetchChannel(), hasMessage || !formInputCards.isNullOrEmpty())

    /** Whether the feature is switched on in the app's settings (the chat screen opens only then). */
    @JvmStatic
    fun isAvailable(feature: features.FeatureType): Boolean = when (feature) {
        features.FeatureType.Chat -> LiveChatUtil.isChatEnabled()
    }

    /** Whether a new chat can be started (FabVisibilityUpdater): chats are switched on in the app's settings. */
    @JvmStatic
    fun isAvailable(): Boolean = isAvailable(servicetypes.ServiceType.Chat)

    /** Whether a new conversation of this kind can be started (chats when enabled in the app's settings; calls are not in this build). */
    @JvmStatic
    fun isAvailable(type: servicetypes.ServiceType): Boolean = type == servicetypes.ServiceType.Chat && isAvailable(features.FeatureType.Chat)
}
