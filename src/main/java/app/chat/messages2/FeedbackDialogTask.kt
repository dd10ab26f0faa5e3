/*
 * Waits a set number of seconds, then, while holding the shared message lock, decides whether to
 * add a feedback message to a chat. The task goes on only if the feedback lookup reports false. It
 * then checks feature switches, both chat statuses and any pending feedback. Next it builds the
 * message from the last sender or the chat's attender and saves it. If this chat is open in a
 * ChatActivity, it posts a task to the application handler. A local refresh broadcast for the chat
 * ends every run that passes the lookup.
 */
package app.chat.messages2

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.message.DeliveryStatus
import app.message.MessageType
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.activities.ChatActivity
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock
import lifecycle.ApplicationManager
import prefs.ChatPreferences
import keys.PreferenceKey
import app.settings.PreferenceStore
import app.coroutines.ChatMutex as MessageLocks
import wb.ExecutorTask

internal class FeedbackDialogTask(
    private val delaySeconds: Long,
    private val appContext: Context?,
    private val chat: SalesIQChat?,
    private val chatStatus: Int?,
    private val reason: String?,
    private val timeoutSeconds: Long
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = execute()


    suspend fun execute() {
        // Seconds become milliseconds, so 5 gives 5000. The wait comes before the lock is taken,
        // so other lock users are not blocked meanwhile.
        delay(delaySeconds * 1000)
        // The body after the delay runs while holding MessageLocks.lock; an early return still
        // releases it.
        MessageLocks.lock.withLock {
        if (appContext == null || chat == null) return
        val messageHandler = MessagesUtil.logLazy.value
        val result = messageHandler.messages.getUnreadCount(
            chatId = chat.chid,
            messageType = MessageType.Feedback
        )
        // Only a result that is explicitly false lets the check go on
        if (result.data != false) return
        // Starts false, so if neither feedback nor rating is enabled, no message is made but the
        // refresh broadcast below still goes out.
        var canShowFeedbackDialog = false
        if (LiveChatUtil.canShowFeedback() || LiveChatUtil.canShowRating()) {
            // The passed status must be 1 or 2 and the chat's stored status must be 4. Any other
            // combination skips the message.
            canShowFeedbackDialog = (chatStatus == 2 || chatStatus == 1) && chat.status == 4
            if (canShowFeedbackDialog) {
                val showFeedbackAfterSkipFeatureEnabled =
                    PreferenceStore.getInstance().get(PreferenceKey.ShowFeedbackAfterSkip).value
                // A missing setting counts as off, so the pending-feedback check runs unless the
                // value is explicitly true.
                if (showFeedbackAfterSkipFeatureEnabled != true) {
                    val isFeedbackPending = MessagesUtil.getChatService().feedbackVisibility.invoke(
                        true,
                        chat.chid
                    )
                    // Feedback already pending for this chat blocks a second feedback message.
                    if (isFeedbackPending) canShowFeedbackDialog = false
                }
            }
            if (canShowFeedbackDialog) {
                LiveChatUtil.log("showFeedbackDialog MessagesUtil: $reason")
                val loadLastMessage = MessagesUtil.sessionLazy.value.messages.getLastMessage2(
                    id = chat.convID,
                    chatId = chat.chid,
                    includeTemporaryMessages = true
                )
                var feedbackSender: String? = null
                var feedbackSenderName: String? = null
                // The latest message's sender, temporary messages included, is preferred. Without
                // a latest message, the chat's attender is used.
                val lastMessageData = loadLastMessage.data
                if (lastMessageData != null) {
                    feedbackSender = lastMessageData.sender
                    feedbackSenderName = lastMessageData.senderName
                } else {
                    feedbackSender = chat.attenderid
                    feedbackSenderName = chat.attenderName
                }

                // A null or empty name falls back to the attender name even when the sender id
                // came from the last message, so the id and name may differ in source.
                if (feedbackSenderName.isNullOrEmpty()) feedbackSenderName = chat.attenderName
                val message = MessagesUtil.createMessageWithDefaults(
                    chat,
                    null,
                    timeoutSeconds,
                    feedbackSender,
                    feedbackSenderName,
                    null,
                    MessageType.Feedback,
                    DeliveryStatus.Sent,
                    0
                )
                // A null message skips the save but not the activity check below.
                if (message != null) MessagesUtil.updateMessage(message, true)

                val provider = ApplicationManager.currentActivity

                // The post happens only when the foreground activity is a ChatActivity showing
                // this same chat.
                if (provider != null && ChatPreferences.getOpenChat().chatId == chat.chid && provider is ChatActivity) {
                    ApplicationManager.handler?.post(
                        ExecutorTask(
                            11,
                            chat
                        )
                    )
                }
            }
        }

        MobilistenInitProvider.L()?.let {
            val broadcastIntent =
                Intent("receivelivechat")
            broadcastIntent.putExtra("message", "refreshchat")
            broadcastIntent.putExtra("chid", chat.chid)
            LocalBroadcastManager.getInstance(it).sendBroadcast(broadcastIntent)
        }
        }
    }
}
