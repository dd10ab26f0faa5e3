package triggers

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.data.local.entities.WaitingChatDetails
import com.zoho.livechat.android.modules.triggers.domain.entities.Trigger
import app.livechat.conversation.TriggerHandlerCoroutine
import chat.injection.WaitingChatRepository
import com.zoho.salesiqembed.android.tracking.UTSAdapter
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import triggerevents.TriggerEvent
import triggersrepository.TriggersRepository
import java.util.Hashtable

/**
 * The triggers a chat opened by the app starts with: the one kept for each visitor action (the
 * last the server fired for it, which invites the visitor to chat), and the request that fires it.
 */
object TriggerManager {

    /** The chat whose trigger the tracking session asked for last, and whether the app named it. */
    var lastAcknowledgementKey: String? = null
    var lastHasCustomChatId = false

    fun getTrigger(event: TriggerEvent, actionName: String?): Trigger? =
        TriggersRepository.getInstance().getTrigger(event).data?.let { Trigger(it.first, Trigger.Type.SendChatInvite, actionName, null) }

    /**
     * Asks the server to fire the trigger of [event] into the conversation [acknowledgementKey]
     * (without [syncWithServer], the kept trigger answers). The fired trigger is kept.
     */
    suspend fun requestTrigger(
        event: TriggerEvent,
        actionName: String?,
        botId: String?,
        acknowledgementKey: String?,
        screenName: String?,
        language: String?,
        hasCustomChatId: Boolean,
        widgetInteraction: Boolean = false,
        syncWithServer: Boolean = false
    ): SalesIQResult<*> = if (!syncWithServer) SalesIQResult(getTrigger(event, actionName)) else
        TriggersRepository.getInstance().initiateTrigger(event, actionName, botId, acknowledgementKey, language, hasCustomChatId, false, true, widgetInteraction)

    /** The chat waits for its trigger's attender: the chat screen holds the input meanwhile. */
    fun saveWaitingChatDetails(acknowledgementKey: String?, details: WaitingChatDetails) =
        WaitingChatRepository.addWaitingChat(acknowledgementKey, details)

    /**
     * The tracking session's answer to the trigger asked for the chat: the next trigger the
     * tracking connection pushes is handled (TriggerHandlerCoroutine). None comes while no
     * tracking session is open.
     */
    suspend fun observeTriggerResponse(acknowledgementKey: String?) = coroutineScope {
        val push = UTSAdapter.triggerPushes.first()
        TriggerHandlerCoroutine(push.data, push.triggerType, push.suppressed, this@TriggerManager)(this)
    }

    /** The repository that keeps the triggers, for the tracking connection's trigger handler. */
    fun getTriggerRepository(): TriggersRepository = TriggersRepository.getInstance()

    /**
     * Executes a trigger the tracking connection pushed: the server fires the trigger of its
     * action ("action_type", with the custom action it names) into the conversation
     * [acknowledgementKey], which it opens for the trigger when none is kept under the key.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun executeTrigger(triggerType: Int, acknowledgementKey: String?, suppressed: Boolean, data: Hashtable<String, Any>?) {
        val event = TriggerEvent.fromValue(data?.get("action_type")?.toString()) ?: return
        getTriggerRepository().initiateTrigger(
            event, data?.get("custom_action")?.toString(), null, acknowledgementKey, null,
            lastHasCustomChatId, false, false, false, true
        )
    }
}
