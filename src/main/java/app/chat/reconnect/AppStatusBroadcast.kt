/*
 * Does nothing without a stored auth token; otherwise syncs the Chat module through the lazily
 * created events object, then sends an "appstatus" message on the local "receivelivechat"
 * broadcast.
 */
package app.chat.reconnect

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import sync.SyncModule

internal suspend fun ConversationManager.appStatusBroadcast() {
    val authToken = chatPrefs.getAuthToken()
    if (authToken == null) return

    val events = eventsLazy.value
    events.sync(com.bumptech.glide.d_2.n0(SyncModule.Chat))

    val manager = LocalBroadcastManager.getInstance(application)
    val intent = Intent("receivelivechat").apply {
        putExtra("message", "appstatus")
    }
    manager.sendBroadcast(intent)
}
