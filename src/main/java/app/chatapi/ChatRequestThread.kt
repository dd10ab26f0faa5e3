package app.chatapi

/** The draft request ([SendDraftThread]) under the name the chat screen's end-chat timer calls. */
typealias ChatRequestThread = SendDraftThread
