package app.chat4

import appcontext.AppContextHolder
import chat.feedback.ChatScreenViews
import com.appsbunches.alreefstore.R
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import obrevel.MessageScrollTarget

// The pieces the chat screen's start-up (StartChatSetupCoroutine, SyncChatSuspend) and its typing
// line (TypingIndicatorAnimator) call under these names.

/** A list of the chat's messages from the view model: shown ([MessagesUpdateCoroutine]). */
internal class MessagesStateHandler(private val fragment: ChatFragment) {
    @Suppress("UNCHECKED_CAST")
    suspend fun handle(messages: List<Message?>?) =
        (MessagesUpdateCoroutine(fragment, null) as suspend (List<Message?>?) -> Unit)(messages)
}

/** A transcript sync's state from the view model: the messages are shown again ([MessagesSyncCoroutine]). */
internal class SyncDataStateHandler(private val fragment: ChatFragment) {
    @Suppress("UNCHECKED_CAST")
    suspend fun handle(syncData: Any?) = (MessagesSyncCoroutine(fragment, null) as suspend (Any?) -> Unit)(syncData)
}

/** The upload and download progress of the chat's files, shown on their rows ([MessageProgressCoroutine]). */
@Suppress("UNCHECKED_CAST")
internal suspend fun dataTransferObserver(fragment: ChatFragment): Nothing =
    fragment.chatViewModel.messageDataTransferProgressStateFlow.collect(MessageProgressCoroutine(fragment, null) as suspend (List<Any?>) -> Unit)

/** The message the visitor replies to: the input follows it (the send button and the input's layout). */
internal suspend fun replyMessageObserver(fragment: ChatFragment): Nothing =
    fragment.chatViewModel.getReplyMessageUId().collect { fragment.updateInputLayout() }

/** The message the visitor edits: its text goes in the input. */
internal class EditMessageCollector(private val fragment: ChatFragment) : FlowCollector<Message?> {
    override suspend fun emit(value: Message?) {
        val message = value ?: return
        fragment.setTextAndMoveCursor(fragment.chatViewHolder.messageInput, message.content)
    }
}

/** The UI helper is bound to the message list ([ChatViewSuspendFunction]). */
@Suppress("UNCHECKED_CAST")
internal suspend fun ChatFragment.chatViewSuspendFunction() =
    coroutineScope(ChatViewSuspendFunction(this, null) as suspend CoroutineScope.() -> Unit)

/**
 * The transcript's newest messages when the chat screen opens: as a missed chat's while
 * [showloading]; [waitforaction]: the screen's list waits for them (it shows them as they come).
 */
fun ChatViewModel.syncMessagesTranscript(
    acknowledgementKey: String?, conversationId: String?, chatId: String?, rChatId: String?,
    showloading: Boolean, waitforaction: Boolean, scrollTarget: MessageScrollTarget,
) = syncMessagesTranscript(
    acknowledgementKey, conversationId, chatId, rChatId, isMissedChat = showloading,
    isLoadInitialTranscript = false, scrollTo = scrollTarget
)

/** The typing line's text for the operator named by this string. */
internal fun String.withText(): String =
    AppContextHolder.getAppContext()?.getString(R.string.livechat_messages_typing_name, this) ?: this

/** Shows [text] on the typing line. */
internal fun ChatScreenViews.setTypingStatus(text: String) {
    typingText.text = text
}
