package debug

/** The debug log's entry (its parameters by name), as the chat screen's waiting timeout names it. */
typealias DebugInfo = app.chat.status.ParamsPayload
