package app.chat.ui

/** The chat screen as the cards' taps reach it, under the name the click dispatcher uses. */
typealias ChatCardListener = listeners.ChatCardListener
