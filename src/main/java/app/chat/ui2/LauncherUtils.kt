package app.chat.ui2

import gi.AudioAction

/** The chat screen's helpers for the launcher and the attender's avatar. */
object LauncherUtils {
    /** Answers a waiting completion ([onComplete]'s callback) once with [result]. */
    @JvmStatic
    fun complete(onComplete: kotlin.jvm.internal.Ref.ObjectRef<*>, result: Boolean) {
        @Suppress("UNCHECKED_CAST")
        val callback = onComplete.element as? (Boolean) -> Unit
        onComplete.element = null
        callback?.invoke(result)
    }

    /** The running call's handler of media actions; null while no call runs. */
    @JvmField
    var mediaActionHandler: ((AudioAction) -> Unit)? = null

    @JvmStatic
    fun dispatchMediaAction(action: AudioAction) {
        mediaActionHandler?.invoke(action)
    }

    /** A call row's title when no operator's name is shown. */
    @JvmStatic
    fun getDefaultTitle(): String =
        appcontext.AppContextHolder.getAppContext()?.getString(com.appsbunches.alreefstore.R.string.siq_call_default_title) ?: "Call"
}
