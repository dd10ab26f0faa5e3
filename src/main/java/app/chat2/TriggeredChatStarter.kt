/*
 * Opens the chat screen for a chat started by a visitor action, either a named custom action or a
 * plain click, after deciding whether a matching trigger has to be fetched first. The instance
 * method start checks for an activity, wraps its inputs in a ChatConversationBuilder and hands it
 * to TriggeredChatLauncher.fetchChatInfo on the main scope. startTriggeredChat, in the companion,
 * holds the decision path: it checks the network, looks up a bot and a cached trigger, may request
 * a trigger from the server and builds waiting-chat details. It then either launches ChatActivity
 * with extras saying who calls the trigger API, or reports a status through notifyResult.
 * Callbacks may be stored in TriggeredChatLauncher's listener maps under the visitor chat id so
 * they can be reached after the screen opens.
 */
package app.chat2

import triggerevents.TriggerEvent as VisitorActionType
import android.app.Activity
import android.content.Intent
import lifecycle.ApplicationManager
import app.callbacks.ChatCallback
import com.appsbunches.alreefstore.R
import com.zoho.livechat.android.modules.conversations.data.local.entities.WaitingChatDetails
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.modules.triggers.domain.entities.Trigger
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.android.tracking.UTSUtil
import dispatch.Dispatchers2 as AppCoroutineScopes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import prefs.ChatPreferences as NetworkUtil
import app.result.CodedResult as ChatOpenStatus
import toast.ToastHelper
import triggers.TriggerManager
import utils.StringUtils as TextUtil

/**
 * Holds one start request; all fields are forwarded unchanged to ChatConversationBuilder, and the
 * only check made here is that activity is not null.
 */
class TriggeredChatStarter(
    private val scope: CoroutineScope,
    private val activity: Activity?,
    private val actionName: String?,
    private val chatId: String?,
    private val department: Channel.Department?,
    private val onSuccess: ChatCallback?,
    private val onFailure: ChatCallback?,
    private val useActionName: Boolean
) {

    /**
     * With no activity it reports ACTIVITY_UNAVAILABLE to both callbacks and returns without
     * launching anything.
     */
    fun start() {
        val currentActivity = activity
        if (currentActivity == null) {
            notifyResult(
                onSuccess = onSuccess,
                onFailure = onFailure,
                chatId = chatId,
                result = ChatOpenStatus.ACTIVITY_UNAVAILABLE
            )
            return
        }

        // The action name reaches fetchChatInfo only when useActionName is true, while the builder
        // still gets the raw name plus the flag; for example useActionName false with actionName
        // "promo" passes null here but "promo" to the builder.
        val resolvedActionName = if (useActionName) actionName else null
        val departmentId = department?.id
        val chatConversationBuilder = ChatConversationBuilder(
            chatId = chatId,
            actionName = actionName,
            useActionName = useActionName,
            department = department,
            onSuccess = onSuccess,
            onFailure = onFailure,
            scope = scope,
            context = currentActivity
        )

        // The foreground activity is read before the launch and given to fetchChatInfo, while the
        // activity held by this class goes to the builder.
        val foregroundActivity = ApplicationManager.currentActivity
        // fetchChatInfo runs on the main scope, so start returns before it finishes and reports
        // nothing itself on this path.
        AppCoroutineScopes.mainScope.launch {
            TriggeredChatLauncher.fetchChatInfo(
                foregroundActivity,
                true,
                resolvedActionName,
                chatId,
                false,
                departmentId,
                chatConversationBuilder
            )
        }
    }

    companion object {

        /**
         * Both callbacks receive onError with the same chat id and status, on the background
         * scope; a null callback is skipped.
         */
        fun notifyResult(
            onSuccess: ChatCallback?,
            onFailure: ChatCallback?,
            chatId: String?,
            result: ChatOpenStatus
        ) {
            AppCoroutineScopes.backgroundScope.launch {
                onSuccess?.onError(chatId, result)
                onFailure?.onError(chatId, result)
            }
        }

        /**
         * JvmStatic exposes this on the class for Java callers; being suspending, it must be
         * called from a coroutine.
         */
        @JvmStatic
        suspend fun startTriggeredChat(
            actionName: String?,
            visitorChatId: String?,
            hasCustomChatId: Boolean,
            department: Channel.Department?,
            onSuccess: ChatCallback?,
            onFailure: ChatCallback?,
            scope: CoroutineScope,
            activity: Activity,
            result: ChatOpenStatus?
        ) {
            // A non-empty name selects PerformedCustomAction and a null or empty one selects
            // Clicked; this type is used by the lookup at 278, the second trigger request and the
            // action_type extra.
            val actionType = if (!actionName.isNullOrEmpty()) {
                VisitorActionType.PerformedCustomAction
            } else {
                VisitorActionType.Clicked
            }
            // With no network the status is reported and a toast shown before any tracking or
            // trigger work happens.
            if (!NetworkUtil.isNetworkAvailable()) {
                notifyResult(onSuccess, onFailure, visitorChatId, ChatOpenStatus.NO_INTERNET)
                ToastHelper.show(R.string.livechat_common_nointernet, 0)
                return
            }
            // Bots are looked up under "custom_actions" by name for named actions, or under
            // "widget_interaction" with no name for clicks.
            val bot = if (TextUtil.isNotNullOrEmpty(actionName)) {
                UTSUtil.getBot("custom_actions", actionName)
            } else {
                UTSUtil.getBot("widget_interaction", null)
            }
            // When tracking is on, a plain click with no bot fails at once; a named action with no
            // bot goes on, since a trigger may still be fetched for it below.
            if (UTSUtil.isTrackingEnabled() && bot == null && actionName.isNullOrEmpty()) {
                notifyResult(onSuccess, onFailure, visitorChatId, ChatOpenStatus.TRIGGER_FAILED)
                return
            }
            // This snapshot of the pending-request state is reused at 190, 212 and 269, while the
            // guard at 260 queries it again.
            val triggerRequested = UTSUtil.hasTriggerBeenRequested()
            var initiateTrigger = false
            // This first cache lookup always uses PerformedCustomAction, even for a click.
            var trigger: Trigger? = TriggerManager.getTrigger(VisitorActionType.PerformedCustomAction, actionName)
            trigger?.action
            if (Trigger.Type.SendChatInvite == null) {
                initiateTrigger = triggerRequested
            } else {
                trigger?.action
                if (Trigger.Type.InvokeJSApi == null) {
                    notifyResult(onSuccess, onFailure, visitorChatId, ChatOpenStatus.UNSUPPORTED_TRIGGER)
                    return
                }
            }
            // Set only at 162 and sent only on the second launch, as should_use_trigger_cache.
            var useTriggerCache = false
            val noCachedTrigger = trigger == null
            // Both halves need a named action with nothing cached; they differ only in that with
            // tracking on there must also be no bot. Example: tracking on, bot null, "promo", no
            // cache, so a request is made; with a bot under tracking, none is made.
            if ((UTSUtil.isTrackingEnabled() && bot == null && TextUtil.isNotNullOrEmpty(actionName) && noCachedTrigger) ||
                (!UTSUtil.isTrackingEnabled() && TextUtil.isNotNullOrEmpty(actionName) && noCachedTrigger)
            ) {
                val screenName = com.zoho.salesiqembed.g_2.a(ApplicationManager.currentActivity)
                val language = LiveChatUtil.getLanguage()
                // On success the trigger is re-read from the cache at 152 rather than taken from
                // the response; a failed request leaves trigger null and the flow goes on.
                val response = TriggerManager.requestTrigger(
                    VisitorActionType.PerformedCustomAction,
                    actionName,
                    null,
                    visitorChatId,
                    screenName,
                    language,
                    hasCustomChatId,
                    true,
                    syncWithServer = true
                )
                if (response.isSuccess) {
                    trigger = TriggerManager.getTrigger(VisitorActionType.PerformedCustomAction, actionName)
                    trigger?.action
                    val inviteType = Trigger.Type.SendChatInvite
                    if (inviteType != null && trigger?.type != inviteType) {
                        trigger?.action
                        if (Trigger.Type.InvokeJSApi == null) {
                            notifyResult(onSuccess, onFailure, visitorChatId, ChatOpenStatus.UNSUPPORTED_TRIGGER)
                            return
                        }
                    } else {
                        // Reached when the re-read trigger is of the invite type, so the chat
                        // screen is told to use the cached trigger.
                        useTriggerCache = true
                        trigger?.action
                        if (inviteType == null) {
                            initiateTrigger = triggerRequested
                        }
                    }
                }
            }

            // Id and name prefer the bot and fall back to the trigger's attender; for example bot
            // null and attender id "a1" gives id "a1".
            val id = bot?.id ?: trigger?.params?.attender?.id
            val name = bot?.name ?: trigger?.params?.attender?.displayName
            if (name == null) {
                trigger?.action
            }
            // Details are null only when there is neither bot nor trigger. The attender counts as
            // human when trigger params exist and the attender is missing or its isBot is not
            // true; with only a bot it counts as not human.
            val details = if (bot == null && trigger == null) {
                null
            } else {
                val isHumanAttender = if (trigger?.params != null && trigger?.params?.attender?.isBot != true) {
                    true
                } else {
                    trigger?.action
                    false
                }
                WaitingChatDetails(id, name, isHumanAttender, visitorChatId, department?.name)
            }

            // With tracking on, the chat opens directly here unless skipDirectStart is set; by
            // operator precedence the check at 190 is bot == null OR (pending request AND named
            // action).
            if (UTSUtil.isTrackingEnabled()) {
                var skipDirectStart = false
                if (bot == null || triggerRequested && !actionName.isNullOrEmpty()) {
                    if (initiateTrigger) {
                        skipDirectStart = true
                    } else if (!actionName.isNullOrEmpty()) {
                        trigger?.action
                        if (Trigger.Type.SendChatInvite != null) {
                            skipDirectStart = true
                        }
                    }
                }
                // The direct start registers callbacks and details under the visitor chat id
                // before deciding who calls the trigger API.
                if (!skipDirectStart) {
                    if (onSuccess != null) {
                        // The maps are keyed by the visitor chat id, so a second start with the
                        // same id replaces the earlier callback.
                        TriggeredChatLauncher.successListeners[visitorChatId] = onSuccess
                    }
                    if (onFailure != null) {
                        TriggeredChatLauncher.failureListeners[visitorChatId] = onFailure
                    }
                    if (details != null) {
                        TriggerManager.saveWaitingChatDetails(visitorChatId, details)
                    }
                    val initiateTriggerApi: Boolean
                    // A trigger is already pending for another chat, so let the chat screen request it
                    if (triggerRequested && TriggerManager.lastAcknowledgementKey != visitorChatId) {
                        initiateTriggerApi = true
                    } else {
                        // This chat becomes the acknowledgement owner before its action is sent to
                        // tracking; a named action without a bot is also added to the
                        // bot-triggered actions list first.
                        TriggerManager.lastAcknowledgementKey = visitorChatId
                        TriggerManager.lastHasCustomChatId = hasCustomChatId
                        if (!actionName.isNullOrEmpty()) {
                            if (bot == null) {
                                UTSUtil.updateBotTriggeredActionsList(
                                    "intelligent_trigger",
                                    UTSUtil.ActionState.Updated,
                                    com.bumptech.glide.d_2.n0(actionName)
                                )
                            }
                            UTSUtil.performCustomAction(actionName)
                        } else {
                            UTSUtil.sendSDKOpenActionToUTS()
                        }
                        // The response observer runs on the caller's scope, so the activity opens
                        // without waiting for the trigger.
                        scope.launch {
                            TriggerManager.observeTriggerResponse(visitorChatId)
                        }
                        initiateTriggerApi = false
                    }

                    // Both chid and acknowledgement_key carry the visitor chat id; department_name
                    // is added only when a department was given.
                    activity.startActivity(
                        Intent(activity, ChatActivity::class.java).apply {
                            putExtra("is_from_start_chat", true)
                            putExtra("is_triggered_chat", true)
                            putExtra("initiate_trigger_api", initiateTriggerApi)
                            putExtra("has_custom_chat_id", hasCustomChatId)
                            putExtra("ignore_delay", true)
                            putExtra("acknowledgement_key", visitorChatId)
                            if (department != null) {
                                putExtra("department_name", department.name)
                            }
                            putExtra("chid", visitorChatId)
                            putExtra("mode", "SINGLETASK")
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                    )
                    // A status other than null or NONE is passed on after the launch, on the main
                    // scope.
                    if (result != null && result != ChatOpenStatus.NONE) {
                        AppCoroutineScopes.mainScope.launch {
                            TriggeredChatLauncher.notifyChatStatus(visitorChatId, result)
                        }
                    }
                    return
                }
            }

            // Reached with tracking on only when the direct start was skipped. It fails when there
            // is no action name, or when (no bot or no pending request, re-queried) holds and
            // initiateTrigger is false; for example "promo" with a bot, a pending request and
            // initiateTrigger false goes on.
            if (UTSUtil.isTrackingEnabled() &&
                (!TextUtil.isNotNullOrEmpty(actionName) ||
                    (bot == null || !UTSUtil.hasTriggerBeenRequested()) && !initiateTrigger)
            ) {
                notifyResult(onSuccess, onFailure, visitorChatId, ChatOpenStatus.TRIGGER_FAILED)
                return
            }
            // The socket flag is set only with tracking on, no pending request and a named action;
            // with a pending request the action is sent to tracking now instead.
            var updateToVtsSocket = false
            if (UTSUtil.isTrackingEnabled()) {
                if (triggerRequested) {
                    if (TextUtil.isNotNullOrEmpty(actionName)) {
                        UTSUtil.performCustomAction(actionName)
                    }
                } else if (TextUtil.isNotNullOrEmpty(actionName)) {
                    updateToVtsSocket = true
                }
            }

            // This lookup uses actionType, so a click looks under Clicked, unlike the lookup at
            // 122.
            val cachedTrigger = TriggerManager.getTrigger(actionType, actionName)
            // first: a cached trigger exists, second: it can start the chat
            val triggerState = if (cachedTrigger != null) {
                val type = cachedTrigger.type
                if (type == null) {
                    cachedTrigger.action
                }
                // Only an invite-type trigger gives (true, true); any other cached type gives
                // (true, false), which fails at 324.
                if (type == Trigger.Type.SendChatInvite) {
                    if (onSuccess != null) {
                        TriggeredChatLauncher.successListeners[visitorChatId] = onSuccess
                    }
                    if (onFailure != null) {
                        TriggeredChatLauncher.failureListeners[visitorChatId] = onFailure
                    }
                    // Details are built here from the cached trigger only when none were built
                    // earlier, using the same human-attender rule as at 179.
                    val waitingChatDetails = if (details == null) {
                        val attenderId = cachedTrigger.params?.attender?.id
                        val displayName = cachedTrigger.params?.attender?.displayName
                        var isHumanAttender = false
                        if (cachedTrigger.params != null) {
                            val attender = cachedTrigger.params?.attender
                            if (attender == null || attender.isBot != true) {
                                isHumanAttender = true
                            } else {
                                cachedTrigger.action
                            }
                        } else {
                            cachedTrigger.action
                        }
                        WaitingChatDetails(attenderId, displayName, isHumanAttender, visitorChatId, department?.name)
                    } else {
                        details
                    }
                    TriggerManager.saveWaitingChatDetails(visitorChatId, waitingChatDetails)
                    Pair(true, true)
                } else {
                    Pair(true, false)
                }
            } else {
                Pair(false, false)
            }
            val isTriggerCached = triggerState.first
            val canStartChat = triggerState.second

            var initiateTriggerApi = false
            // A cached invite leaves the trigger API call to the chat screen; with nothing cached
            // the trigger is requested here and the callbacks are answered directly.
            if (isTriggerCached) {
                if (!canStartChat) {
                    notifyResult(onSuccess, onFailure, visitorChatId, ChatOpenStatus.TRIGGER_FAILED)
                    return
                }
                initiateTriggerApi = true
            } else {
                if (details != null) {
                    TriggerManager.saveWaitingChatDetails(visitorChatId, details)
                }
                val screenName = com.zoho.salesiqembed.g_2.a(ApplicationManager.currentActivity)
                val language = LiveChatUtil.getLanguage()
                // Unlike the request at 140, this one uses actionType and omits the extra
                // positional true.
                val response = TriggerManager.requestTrigger(
                    actionType,
                    actionName,
                    null,
                    visitorChatId,
                    screenName,
                    language,
                    hasCustomChatId,
                    syncWithServer = true
                )
                if (!response.isSuccess) {
                    notifyResult(onSuccess, onFailure, visitorChatId, ChatOpenStatus.TRIGGER_FAILED)
                    return
                }
                // onSuccess gets the chat and onFailure its visitor chat object, each on the main
                // thread; when no chat matches the id, both get null.
                val chat = LiveChatUtil.getChatWithAnyId(visitorChatId)
                val visitorChat = if (chat != null) LiveChatUtil.getVisitorChatObject(chat) else null
                if (onSuccess != null) {
                    AppCoroutineScopes.runOnMain {
                        onSuccess.onSuccess(chat)
                    }
                }
                if (onFailure != null) {
                    AppCoroutineScopes.runOnMain {
                        onFailure.onSuccess(visitorChat)
                    }
                }
            }

            // This launch adds action_type, custom_action_name and the cache and socket flags,
            // none of which the direct start at 235 sends.
            activity.startActivity(
                Intent(activity, ChatActivity::class.java).apply {
                    putExtra("is_from_start_chat", true)
                    putExtra("is_triggered_chat", true)
                    putExtra("action_type", VisitorActionType.toActionValue(actionType))
                    if (actionName != null) {
                        putExtra("custom_action_name", actionName)
                    }
                    putExtra("initiate_trigger_api", initiateTriggerApi)
                    putExtra("should_use_trigger_cache", useTriggerCache)
                    putExtra("should_update_to_vts_socket", updateToVtsSocket)
                    putExtra("acknowledgement_key", visitorChatId)
                    putExtra("has_custom_chat_id", hasCustomChatId)
                    putExtra("ignore_delay", true)
                    if (department != null) {
                        putExtra("department_name", department.name)
                    }
                    putExtra("chid", visitorChatId)
                    putExtra("mode", "SINGLETASK")
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            )
            // As at 251, a status other than null or NONE is passed on after the launch.
            if (result != null && result != ChatOpenStatus.NONE) {
                AppCoroutineScopes.mainScope.launch {
                    TriggeredChatLauncher.notifyChatStatus(visitorChatId, result)
                }
            }
        }
    }
}
