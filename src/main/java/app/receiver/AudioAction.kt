package app.receiver

/** The audio call's actions under the name ConversationSyncTask imports them by. */
typealias AudioAction = gi.AudioAction
