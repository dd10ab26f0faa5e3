package app.triggers.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import triggerevents.TriggerEvent
import triggersrepository.TriggersRepository

/**
 * Initiates the trigger for what the visitor did (the chat screen's "initiate_trigger_api" path):
 * the server fires it into the conversation and the fired trigger is kept for its event.
 * The arguments come in the order the chat view model passes them.
 */
class TriggersLoader(val repository: TriggersRepository) {

    suspend operator fun invoke(
        event: TriggerEvent,
        customAction: String?,
        botId: String?,
        acknowledgementKey: String?,
        widgetInteraction: Boolean,
        language: String?,
        hasCustomChatId: Boolean,
        useCache: Boolean,
        ignoreDelay: Boolean
    ): SalesIQResult<*> = repository.initiateTrigger(
        event, customAction, botId, acknowledgementKey, language, hasCustomChatId, useCache, ignoreDelay, widgetInteraction
    )
}
