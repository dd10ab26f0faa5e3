package app.chat4

/** The translation consent's decline button: the chat screen's dialog listener of kind 8. */
typealias ConsentDeclineCallback = ChatDialogClickListener

/** The translation consent's accept button (the chat screen's CloseChatClickListener). */
typealias ConsentAcceptCallback = CloseChatClickListener
