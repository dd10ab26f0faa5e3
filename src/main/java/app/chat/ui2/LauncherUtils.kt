package app.chat.ui2

/** The chat screen's helpers for the launcher and the attender's avatar. */
object LauncherUtils
