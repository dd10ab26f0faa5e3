package triggers

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.conversations.data.local.entities.WaitingChatDetails
import com.zoho.livechat.android.modules.triggers.domain.entities.Trigger
import chat.injection.WaitingChatRepository
import triggerevents.TriggerEvent
import triggersrepository.TriggersRepository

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

    /** The tracking session's answer to the trigger asked for the chat (none comes without one). */
    suspend fun observeTriggerResponse(acknowledgementKey: String?) {
    }
}
