package app.chat.reconnect

import android.content.Intent
import sync.SyncModule

internal suspend fun ConversationManager.appStatusBroadcast() {
    val authToken = chatPrefs.getAuthToken()
    // With no auth token stored, nothing is synced or broadcast.
    if (authToken == null) return

    val events = eventsLazy.value
    events.sync(com.bumptech.glide.d_2.n0(SyncModule.Chat))

    val manager = t1.b_2.a(application)
    val intent = Intent("receivelivechat").apply {
        putExtra("message", "appstatus")
    }
    manager.c(intent)
}
