package app.chat.ui

/**
 * How the chat screen's input helper is set up: the kind of input it offers ([type]: 4 with the
 * voice-note control, 8 without) and what sends the visitor's message ([onSendMessage]).
 */
class ChatUiHelperConfig(@JvmField val type: Int, @JvmField val onSendMessage: Any?)
