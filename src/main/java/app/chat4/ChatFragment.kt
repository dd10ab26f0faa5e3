package app.chat4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.adapter.ConversationType
import app.chat.messages2.MessageBinder
import app.message.DeliveryStatus
import app.message.MessageType
import chat.feedback.ChatScreenViews
import connection.ConnectionState
import com.appsbunches.alreefstore.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel
import com.zoho.livechat.android.utils.LiveChatUtil
import common.TimeUtils
import conversationusecases.StartNewConversation
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import listeners.ChatCardListener
import livechat.startup.ConversationStore
import prefs.ChatPreferences

/**
 * The chat screen: the conversation's messages, the typing line and the input. Opened by
 * ChatActivity with the chat's ids in its arguments ("chid", "acknowledgement_key",
 * "department_id", "question"); a chat not started yet is started by the visitor's first message.
 */
class ChatFragment : Fragment(), ChatCardListener, chatui.CardActionListener {
    /** The chat shown; null until the visitor starts one. */
    @JvmField var chat: SalesIQChat? = null
    /** The conversation's acknowledgement key. */
    @JvmField var conversationId: String? = null
    /** The chat id ("temp_chid" for a chat not started yet). */
    @JvmField var chatId: String? = null
    /** The arguments the screen was opened with. */
    @JvmField var c0: Bundle? = null
    /** The screen's views; null until the view is created. */
    @JvmField var chatViewHolder: ChatScreenViews? = null
    @JvmField var layoutManager: LinearLayoutManager? = null
    @JvmField var adapter: MessageBinder? = null
    /** Whether the list shows its last row (new messages then scroll into view). */
    @JvmField var isAtBottom: Boolean = true

    private val viewModel: ChatViewModel by lazy { ViewModelProvider(this)[ChatViewModel::class.java] }

    val chatViewModel: ChatViewModel get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        c0 = arguments
        chatId = arguments?.getString("chid")
        conversationId = arguments?.getString("acknowledgement_key")
        chat = LiveChatUtil.getChat(chatId) ?: conversationId?.let { LiveChatUtil.getChatFromConvID(it) }
        chat?.let {
            chatId = it.chid
            conversationId = it.convID
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.siq_fragment_chat, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val views = ChatScreenViews()
        views.messageList = view.findViewById(R.id.siq_chat_message_list)
        views.messageInput = view.findViewById(R.id.siq_chat_message_input)
        views.sendButton = view.findViewById(R.id.siq_chat_send_button)
        views.inputLayout = view.findViewById(R.id.siq_chat_input_layout)
        views.typingLayout = view.findViewById(R.id.siq_chat_typing_layout)
        views.typingText = view.findViewById(R.id.siq_chat_typing_text)
        views.connectionStatusLayout = view.findViewById(R.id.siq_chat_connection_status_layout)
        views.connectionStatusText = view.findViewById(R.id.siq_chat_connection_status_text)
        views.operatorBanner = view.findViewById(R.id.siq_chat_connected_banner)
        views.connectedText = view.findViewById(R.id.siq_chat_connected_text)
        chatViewHolder = views
        val messageList = views.messageList

        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.stackFromEnd = true
        this.layoutManager = layoutManager
        val adapter = MessageBinder(this)
        this.adapter = adapter
        messageList.layoutManager = layoutManager
        messageList.adapter = adapter
        messageList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                isAtBottom = !recyclerView.canScrollVertically(1)
            }
        })
        views.sendButton.setOnClickListener { onSendClicked() }
        updateConnectionStatus()

        @Suppress("UNCHECKED_CAST")
        val onMessages = MessagesUpdateCoroutine(this, null) as (suspend (List<Message?>?) -> Unit)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messagesStateFlow.collectLatest(onMessages)
        }
        loadChat()

        // A question given by the opener is sent as the chat's first message.
        val question = c0?.getString("question")
        if (savedInstanceState == null && !question.isNullOrBlank() && chat?.visitorid == null) {
            c0?.remove("question")
            sendUserText(question)
        }
    }

    /** The chat counts as open while its screen is in front: its messages then raise no unread count. */
    override fun onResume() {
        super.onResume()
        ChatPreferences.updateOpenChat(chatId, true)
    }

    override fun onPause() {
        super.onPause()
        ChatPreferences.updateOpenChat(chatId, false)
    }

    /** Points the view model at the chat's messages (by its key, and its id once it has one). */
    fun loadChat() {
        val chatId = chatId ?: return
        viewModel.setAndRefreshCurrentConversationData(conversationId, chatId)
    }

    /** Shows the connection bar while the real-time channel is not connected. */
    fun updateConnectionStatus() {
        ConnectionState.update()
        chatViewHolder?.updateConnectionStatus()
    }

    /** The send button: the typed text goes out and the input is cleared. */
    private fun onSendClicked() {
        val input = chatViewHolder?.messageInput ?: return
        val text = input.text.toString().trim()
        if (text.isEmpty()) return
        if (!ChatPreferences.isNetworkAvailable()) {
            android.widget.Toast.makeText(requireContext(), R.string.livechat_common_nointernet, android.widget.Toast.LENGTH_SHORT).show()
            return
        }
        input.setText("")
        sendUserText(text)
    }

    /** Sends the visitor's text: in the conversation, or as the question that starts a new one. */
    fun sendUserText(text: String) {
        if (chat?.visitorid == null) {
            handleNewChatRequest(text)
        } else {
            sendMessage(text, null)
        }
    }

    /** Sends a text message in the started conversation; its row shows the delivery status. */
    fun sendMessage(text: String?, extras: Message.Extras?) {
        val chat = chat ?: return
        val conversationId = chat.visitorid ?: return
        viewModel.sendMessage(
            chat.convID, chat.chid ?: return, conversationId, text, MessageType.Text,
            TimeUtils.now().toString(), extras = extras
        )
    }

    /** Sends a card's answer: [text] as a message of the card's [type] in the started conversation. */
    fun sendTextMessage(text: String?, type: MessageType, value: String?, extra: Any?) {
        val chat = chat ?: return
        // The answer goes with the card's type and its value: the option's id ([extra]) when it
        // has one, else [value] (the typed text or the chosen options as JSON), labelled by [value].
        val answer = Message.RespondedMessage(type, text, Message.RespondedMessage.Value(extra?.toString() ?: value, value))
        viewModel.sendMessage(
            chat.convID, chat.chid ?: return, chat.visitorid ?: return, text, type, TimeUtils.now().toString(),
            msgToQuote = answer
        )
    }

    /**
     * Starts a conversation with [question]: the chat and its question are stored under a new
     * acknowledgement key (the question shows at once, as sending), then the conversation is opened
     * on the server, which gives the chat its ids.
     */
    fun handleNewChatRequest(question: String) {
        val now = TimeUtils.now()
        val acknowledgementKey = conversationId ?: now.toString()
        val tempChatId = chatId?.takeIf { chat == null } ?: "temp_chid"
        conversationId = acknowledgementKey
        chatId = tempChatId
        val newChat = chat ?: SalesIQChat(null, tempChatId, acknowledgementKey, now, 1, ConversationType.Chat)
        newChat.question = question
        newChat.deptid = newChat.deptid ?: c0?.getString("department_id")
        chat = newChat
        adapter?.chat = newChat
        val departmentId = newChat.deptid ?: ""
        lifecycleScope.launch {
            ConversationStore.syncConversation(newChat)
            viewModel.addMessage(
                Message(
                    acknowledgementKey, null, tempChatId, MessageType.Question, DeliveryStatus.Sending,
                    now.toString(), null, null, question, null, now, now, LiveChatUtil.getAnnonID(),
                    null, null, isRightAligned = true
                )
            )
            loadChat()
            val result = (viewModel.startNewConversation as StartNewConversation)(
                acknowledgementKey, departmentId, newChat.status, newChat.isBotAttender,
                newChat.attenderEmail, newChat.attenderid
            )
            val started = LiveChatUtil.getChatFromConvID(acknowledgementKey)
            if (result.isSuccess && started != null) {
                chat = started
                chatId = started.chid
                adapter?.chat = started
                loadChat()
            }
            updateConnectionStatus()
            // The app's start-chat callbacks waiting under the key hear how the start ended.
            val error = result.error
            if (error == null) {
                viewModel.invokeStartChatCallback(acknowledgementKey)
            } else {
                viewModel.invokeStartChatCallbackFailure(acknowledgementKey, error)
            }
        }
    }

    /** Shows the chat's messages; the list follows new ones while it is at its end. */
    fun updateMessages(messages: List<Message?>) {
        val adapter = adapter ?: return
        val grew = messages.size > adapter.itemCount
        adapter.submit(messages)
        if (grew && isAtBottom) scrollToBottom()
    }

    fun scrollToBottom() {
        val count = adapter?.itemCount ?: return
        if (count > 0) chatViewHolder?.messageList?.scrollToPosition(count - 1)
    }


    companion object {
        /**
         * Scrolls the list to [message] (the replied message a reply's quote jumps to), with [offset]
         * px from the list's top when given; [mask] marks the defaulted arguments.
         */
        @JvmStatic
        fun scrollToMessage(fragment: ChatFragment, message: Message?, offset: Int?, mask: Int) {
            val id = message?.uniqueID ?: return
            val position = fragment.chatViewModel.getMessagePositionUID(id)
            if (position >= 0) fragment.layoutManager?.scrollToPositionWithOffset(position, offset ?: 0)
        }

        /** The request code of the screens the chat screen starts for a result. */
        const val CHAT_REQUEST_CODE = 1001

        /** The chat's messages changed (the view model's list). */
        @JvmStatic
        fun onMessagesChanged(fragment: ChatFragment, messages: List<*>) {
            @Suppress("UNCHECKED_CAST")
            fragment.updateMessages(messages as List<Message?>)
        }
    }

    // Members the message cards call.

    /** The screen's root view. */
    val rootView: View? get() = view

    fun i(): androidx.fragment.app.FragmentActivity? = activity

    fun k(): android.content.Context? = context

    fun m(): androidx.fragment.app.FragmentManager = parentFragmentManager

    /** The inline pre-chat form's answer: the chat it started (or joined) is shown. */
    @JvmField val formResultListener = androidx.fragment.app.FragmentResultListener { _, bundle ->
        if (bundle.getBoolean("join_proactive_chat")) {
            chat = LiveChatUtil.getChat(chatId)
        } else {
            val chid = bundle.getString("chid") ?: return@FragmentResultListener
            conversationId = bundle.getString("acknowledgement_key")
            chatId = chid
            chat = LiveChatUtil.getChat(chid)
            adapter?.chat = chat
            loadChat()
        }
    }

    /** Shows the "powered by" badge under the input unless the brand hides it. */
    fun updateAdvertiseBadge() {
        chatViewHolder?.divider?.visibility = View.VISIBLE
    }

    /** Moves the input row between the list and the keyboard ([bias] 0: at the list's end). */
    fun setConstraintBias(bias: Float) {
        val input = chatViewHolder?.inputLayout ?: return
        (input.layoutParams as? androidx.constraintlayout.widget.ConstraintLayout.LayoutParams)?.let {
            it.verticalBias = bias
            input.layoutParams = it
        }
    }

    /** Opens a downloaded file in an app that shows its type. */
    fun openFile(file: java.io.File) {
        val context = context ?: return
        val type = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "*/*"
        val intent = android.content.Intent(android.content.Intent.ACTION_VIEW)
            .setDataAndType(android.net.Uri.fromFile(file), type)
            .addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (intent.resolveActivity(context.packageManager) != null) context.startActivity(intent)
    }

    /** Opens the image of a bot card (its display card's image) full screen. */
    fun openBotCardImage(message: Message?) {
        val image = message?.meta?.displayCard?.image ?: return
        LiveChatUtil.openUrl(image)
    }

    /** Opens the image of a card's element ([position] in the display card's elements). */
    fun openCardElementImage(message: Message?, position: Int) {
        val element = message?.meta?.displayCard?.elements?.getOrNull(position) ?: return
        val image = element.image ?: return
        LiveChatUtil.openUrl(image)
    }

    /** Sends [text] as the visitor's message of [type] (the chat's context, e.g. a suggestion or a skip). */
    fun sendContextMessage(text: String, type: MessageType) {
        if (type == MessageType.Text) sendUserText(text) else sendTextMessage(text, type, text, null)
    }

    /** A suggestion chip's answer: sent as [type] with its [value] and id; the chips' [view] is hidden. */
    fun sendRespondedMessage(view: View?, text: String?, type: MessageType, value: String?, id: String?): Boolean {
        if (!ChatPreferences.isNetworkAvailable()) {
            android.widget.Toast.makeText(requireContext(), R.string.livechat_common_nointernet, android.widget.Toast.LENGTH_SHORT).show()
            return false
        }
        view?.visibility = View.GONE
        sendTextMessage(text, type, value, id)
        return true
    }

    /** Scrolls to the last message once the list has laid out its rows. */
    fun scrollToBottomOnLayout() {
        chatViewHolder?.messageList?.post { scrollToBottom() }
    }

    /** The long press on a message: its text can be copied. */
    fun showMessageActions(message: Message) {
        val text = message.content ?: return
        val context = context ?: return
        androidx.appcompat.app.AlertDialog.Builder(context)
            .setItems(arrayOf(getString(android.R.string.copy))) { _, _ ->
                val clipboard = context.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
                clipboard.setPrimaryClip(android.content.ClipData.newPlainText(null, text))
            }
            .show()
    }

    /** The bot's file-upload card: the file picker for the files the card asks for. */
    fun pickCardFiles(message: Message) {
        val multiple = (message.meta?.inputCard?.maximumSelection ?: 1) > 1
        val intent = android.content.Intent(android.content.Intent.ACTION_GET_CONTENT).setType("*/*")
            .addCategory(android.content.Intent.CATEGORY_OPENABLE)
            .putExtra(android.content.Intent.EXTRA_ALLOW_MULTIPLE, multiple)
        startActivityForResult(intent, CHAT_REQUEST_CODE)
    }

    /** The request log's entries in a dialog. */
    fun processChatListCoroutine(entries: List<Any?>) {
        val context = context ?: return
        androidx.appcompat.app.AlertDialog.Builder(context)
            .setTitle(R.string.livechat_requestlog_info)
            .setItems(entries.map { it.toString() }.toTypedArray(), null)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** The positions the list jumped from (to a replied message), newest last, for the way back. */
    @JvmField val scrollPositionsHolder: Lazy<LazyListHolder> = lazy { LazyListHolder() }
}
