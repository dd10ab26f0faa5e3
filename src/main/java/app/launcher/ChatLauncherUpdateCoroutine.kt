/*
 * Refreshes the launcher image and badge. It reads the connected chat and call ids and picks one
 * of three image jobs, run on the main dispatcher. It then reads the unread count and applies it
 * on the main dispatcher, always after the image step.
 */
package app.launcher

import app.notification.BadgeCounter
import app.chat.adapter.ConversationType as j_2
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun chatLauncherUpdateCoroutine(launcherView: LauncherViewState) {
        val connectedChats = LiveChatUtil.getConnectedChatIds(j_2.Chat)
        val connectedCalls = LiveChatUtil.getConnectedChatIds(j_2.Call)
        if (LiveChatUtil.canShowOperatorImageInLauncher()) {
            // The operator image needs exactly one connection, and that connection must be a chat.
            // For example, one chat plus one call totals 2 and clears the image, and a lone call
            // also clears it.
            if (connectedChats.size + connectedCalls.size == 1 && connectedChats.size == 1) {
                // This branch requires one chat, so it always takes the first chat id, and the
                // call fallback is never reached here.
                val activeChatId = if (connectedChats.size == 1) connectedChats.first() else connectedCalls.first()
                val chat = LiveChatUtil.getChat(activeChatId)
                withContext(Dispatchers.Main) {
                    AttenderImageCoroutine(chat, launcherView, null).invokeSuspend(Unit)
                }
            } else {
                withContext(Dispatchers.Main) {
                    ClearLauncherImageJob(launcherView, null).invokeSuspend(Unit)
                }
            }
        } else {
            withContext(Dispatchers.Main) {
                ResetLauncherImageJob(launcherView, null).invokeSuspend(Unit)
            }
        }

        // The count is read in the caller's context; only the job that applies it switches to
        // Main.
        val unreadCount = BadgeCounter.count()
        withContext(Dispatchers.Main) {
            SetBadgeCountJob(unreadCount, launcherView, null).invokeSuspend(Unit)
        }
}
