package fb

/** The chat session's holder under the name the form's send imports. */
typealias ChatSessionHolder = session.ChatSessionHolder
