package app.triggers.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import triggerevents.TriggerEvent
import triggersrepository.TriggersRepository

/**
 * Initiates the trigger when visitor tracking decides it (the chat view model's tracking path):
 * a custom action, or else a click, answered by the server and kept for its event.
 */
class TriggersSaver(val repository: TriggersRepository) {

    suspend operator fun invoke(
        customAction: String?,
        hasCustomChatId: Boolean,
        acknowledgementKey: String?,
        widgetInteraction: Boolean
    ): SalesIQResult<*> = repository.initiateTrigger(
        if (customAction.isNullOrEmpty()) TriggerEvent.Clicked else TriggerEvent.PerformedCustomAction,
        customAction, null, acknowledgementKey, null, hasCustomChatId, false, false, widgetInteraction, true
    )
}
