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

/**
 * A list of the chat's messages from the view model: shown ([MessagesUpdateCoroutine]); when its
 * newest message is new, the input follows the operator's last message ([BotInputStateHandler]), and a list
 * that followed new messages still shows the newest once the input has changed its height.
 */
internal class MessagesStateHandler(private val fragment: ChatFragment) {
    @Suppress("UNCHECKED_CAST")
    suspend fun handle(messages: List<Message?>?) {
        (MessagesUpdateCoroutine(fragment, null) as suspend (List<Message?>?) -> Unit)(messages)
        val newest = messages?.lastOrNull()?.id ?: return
        if (newest == fragment.chatViewHolder.messageInput.getTag(R.id.siq_chat_message_input)) return
        fragment.chatViewHolder.messageInput.setTag(R.id.siq_chat_message_input, newest)
        @Suppress("UNCHECKED_CAST")
        val onLast = BotInputStateHandler(fragment) as (Message?) -> Unit
        fragment.chatViewModel.getLastOperatorMessage { last -> fragment.view?.post { onLast(last); fragment.onPanelResized() } }
    }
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

/**
 * The message the visitor replies to: the input follows it (the send button and the input's
 * layout), and it shows over the input.
 */
internal suspend fun replyMessageObserver(fragment: ChatFragment): Nothing =
    fragment.chatViewModel.getReplyMessageUId().collect { uid ->
        fragment.updateInputLayout()
        if (fragment.chatViewModel.getCurrentEditMessage().value == null) fragment.showMessagePreview(uid?.let { fragment.chatViewModel.getMessage(it) })
    }

/** The message the visitor edits: it shows over the input, and its text goes in the input. */
internal class EditMessageCollector(private val fragment: ChatFragment) : FlowCollector<Message?> {
    override suspend fun emit(value: Message?) {
        if (fragment.chatViewModel.getReplyMessageUId().value == null) fragment.showMessagePreview(value)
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
 * [showloading]; [waitforaction]: the screen's list waits for them (it shows them as they come),
 * as the first transcript of the screen.
 */
fun ChatViewModel.syncMessagesTranscript(
    acknowledgementKey: String?, conversationId: String?, chatId: String?, rChatId: String?,
    showloading: Boolean, waitforaction: Boolean, scrollTarget: MessageScrollTarget,
) = syncMessagesTranscript(
    acknowledgementKey, conversationId, chatId, rChatId, isMissedChat = showloading,
    isLoadInitialTranscript = waitforaction, scrollTo = scrollTarget
)

/** The typing line's text for the operator named by this string. */
internal fun String.withText(): String =
    AppContextHolder.getAppContext()?.getString(R.string.livechat_messages_typing_name, this) ?: this

/** Shows [text] on the typing line. */
internal fun ChatScreenViews.setTypingStatus(text: String) {
    typingText.text = text
}

/** The form question the chat asks now (none without one). */
val ChatViewModel.currentFormMessage: com.zoho.livechat.android.modules.common.domain.entities.Form.Message?
    get() = getCurrentFormMessage()

/** The chat's form question was answered ([FormMessageHandler]): the input card over the input goes. */
internal fun com.zoho.livechat.android.models.SalesIQChat.onFormSubmitted(fragment: ChatFragment) = fragment.closeInputCard()

/** Stores the chat's draft as it stands on the chat ([FormSubmitCoroutine] empties it first). */
internal fun saveDraftCoroutine(fragment: ChatFragment) {
    val chat = fragment.chat ?: return
    chat.chid?.let { com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource.getInstance().saveDraft(it, chat.draft) }
}
