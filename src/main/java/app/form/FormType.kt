package app.form

/** The pre-chat form flows' name for the conversation kind (chat or call) a form is for. */
typealias FormType = app.chat.adapter.ConversationType
