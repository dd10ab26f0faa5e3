package app.chat4

import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import obrevel.MessageScrollTarget
import app.chat.actions2.syncTranscriptMessages
import kotlinx.coroutines.launch
import prefs.ChatPreferences
import scope.AppScope

/** The chat screen's view model, under the call the screen's Kotlin parts use. */
fun ChatFragment.getChatViewModel(): ChatViewModel = chatViewModel

/**
 * A page of the transcript above the oldest message shown ([pageToken], its server time), as the
 * list's paging asks for it.
 */
fun ChatViewModel.syncMessagesTranscript(
    acknowledgementKey: String?,
    conversationId: String?,
    chatId: String?,
    rChatId: String?,
    pageToken: Long?,
    showDelay: Boolean,
    isLoadingRequired: Boolean,
    messageScrollTarget: MessageScrollTarget,
) = chatId?.let {
    syncMessagesTranscript(
        acknowledgementKey, conversationId, it, rChatId,
        operatorLastActiveTime = pageToken, syncType = messageScrollTarget
    ) { syncTopSyncCompletionData() }
}

/**
 * The transcript's newest messages (the first page while [isLoadInitialTranscript]), as a
 * reconnection or the opened screen asks for them, one sync at a time for a signed-in visitor:
 * syncTranscriptMessages (TranscriptSyncRunner) fetches them and, for the first page, marks the
 * first transcript loaded, after which older pages may be asked for as the list is scrolled up.
 */
fun ChatViewModel.syncMessagesTranscript(
    acknowledgementKey: String?,
    conversationId: String?,
    chatId: String?,
    rChatId: String?,
    isMissedChat: Boolean,
    isLoadInitialTranscript: Boolean,
    scrollTo: MessageScrollTarget,
    onSyncFinished: ((Any?) -> Unit)? = null,
) {
    val id = chatId ?: return
    if (!ChatPreferences.isLoggedIn() || isMessagesApiInProgress) return
    isMessagesApiInProgress = true
    AppScope.scope.launch {
        syncTranscriptMessages(
            this@syncMessagesTranscript, acknowledgementKey, conversationId, id, rChatId, null, null, null, false, scrollTo,
            { added -> syncTopSyncCompletionData(); onSyncFinished?.invoke(added) }, isLoadInitialTranscript
        )
    }
}

/** Shows the conversation's messages (a chat without an id yet shows none). */
fun ChatViewModel.setAndRefreshCurrentConversationData(acknowledgementKey: String?, chatId: String?) {
    if (chatId != null) setAndRefreshCurrentConversationData(acknowledgementKey, chatId)
}

/** The order of a chat's messages: oldest first, by the server's time, then the device's. */
object MessageOrder {
    @JvmField
    val MessageComparator: Comparator<Message?> = compareBy<Message?>({ it?.serverTime }, { it?.clientTime })
}

/** The message's place in the conversation: not kept with the messages stored here (null). */
val Message.sequenceId: Long? get() = null
