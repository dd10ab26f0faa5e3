package app.chat.type

/** The pre-chat form flows' name for the conversation kind (chat or call). */
typealias ChatType = app.chat.adapter.ConversationType
