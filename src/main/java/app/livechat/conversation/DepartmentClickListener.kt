package app.livechat.conversation

/** The tracking connection's trigger handler, under the name TriggerHandlerCoroutine holds it by. */
typealias DepartmentClickListener = triggers.TriggerManager
