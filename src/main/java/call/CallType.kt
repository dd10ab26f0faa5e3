package call

/** The pre-chat form flows' name for the conversation kind (chat or call). */
typealias CallType = app.chat.adapter.ConversationType
