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

    /** Works out the launcher's visibility again (the call's start after its operators went offline). */
    @JvmStatic
    fun refresh() = app.launcher.LauncherManager.refreshLauncher()

    /**
     * Stores the chat a call starts for in the conversations table (a new row, or its row updated)
     * so the call's conversation opens under it; answers the chat.
     */
    @JvmStatic
    fun syncChat(
        @Suppress("UNUSED_PARAMETER") context: android.content.Context,
        chat: com.zoho.livechat.android.models.SalesIQChat,
        store: Boolean
    ): com.zoho.livechat.android.modules.common.result.SalesIQResult<com.zoho.livechat.android.models.SalesIQChat> {
        if (store) livechat.startup.ConversationStore.syncConversation(chat)
        return com.zoho.livechat.android.modules.common.result.SalesIQResult(chat)
    }
}
