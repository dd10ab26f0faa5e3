package app.jobs

/** The chat session's holder, under the name app.chat.actions2 imports it by. */
typealias ChatSessionHolder = session.ChatSessionHolder
