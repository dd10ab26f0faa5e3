package app.triggers.usecases

import triggersrepository.TriggersRepository

/**
 * The chat view model's visitor-tracking trigger use case: it holds the triggers repository,
 * through which botTriggerChat fires the bot's trigger.
 */
class TriggersSaver(val repository: TriggersRepository)
