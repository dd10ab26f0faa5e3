package app.triggers.usecases

import triggersrepository.TriggersRepository

/**
 * The chat view model's trigger use case: it holds the triggers repository, through which
 * StartChatWorker initiates the trigger of what the visitor did.
 */
class TriggersLoader(val repository: TriggersRepository)
