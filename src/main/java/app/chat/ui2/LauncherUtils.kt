package app.chat.ui2

import gi.AudioAction

/** The chat screen's helpers for the launcher and the attender's avatar. */
object LauncherUtils {
    /** The running call's handler of media actions; null while no call runs. */
    @JvmField
    var mediaActionHandler: ((AudioAction) -> Unit)? = null

    @JvmStatic
    fun dispatchMediaAction(action: AudioAction) {
        mediaActionHandler?.invoke(action)
    }
}
