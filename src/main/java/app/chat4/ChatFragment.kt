package app.chat4

import android.os.Bundle
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.CountDownTimer
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import com.bumptech.glide.c_2
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import dialogs.AlertDialogs
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.message.DisplayName
import chat.injection.WaitingChatRepository
import kotlinx.coroutines.Job
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import app.chat2.conversationsRepository
import app.conversations.invoke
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
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import listeners.ChatCardListener
import livechat.startup.ConversationStore
import prefs.ChatPreferences
import obrevel.MessageScrollTarget

/**
 * The chat screen: the conversation's messages, the typing line and the input. Opened by
 * ChatActivity with the chat's ids in its arguments ("chid", "acknowledgement_key",
 * "department_id", "department_name", "question"); a chat not started yet is started by the
 * visitor's first message.
 */
class ChatFragment : Fragment(), ChatCardListener, chatui.CardActionListener {
    /** The chat shown; null until the visitor starts one. */
    @JvmField var chat: SalesIQChat? = null
    /** The conversation's acknowledgement key. */
    @JvmField var conversationId: String? = null
    /** The chat id ("temp_chid" for a chat not started yet). */
    @JvmField var chatId2: String? = null
    var chatId: String?
        get() = chatId2
        set(value) { chatId2 = value }
    /** The arguments the screen was opened with. */
    @JvmField var c0: Bundle? = null
    /** The screen's views, set when the view is created. */
    lateinit var chatViewHolder: ChatScreenViews
    @JvmField var layoutManager: LinearLayoutManager? = null
    @JvmField var adapter: MessageBinder? = null
    /** Whether the list shows its newest row (new messages then scroll into view). */
    private var followsNewMessages: Boolean = true
    /** A jump to the newest row asked for, done once the list is scrolled to it (ChatScrollListener). */
    @JvmField var isAtBottom: Boolean = false
    /** The send button (the screen's views' FAB is the jump to the newest message). */
    private lateinit var sendButton: View
    /** Saved scroll positions, the newest last (the jump button steps back through them). */
    @JvmField val lazyListHolder: Lazy<LazyListHolder> = lazy { LazyListHolder() }
    @JvmField val scrollHistory: Lazy<LazyListHolder> = lazyListHolder
    /** The row a jump is heading for; its indicator shows until the row comes into view. */
    @JvmField var scrollTargetPosition: Int? = null
    @JvmField val lazyNoChatLayout: Lazy<View> = lazy { chatViewHolder.emptyFrame }
    @JvmField var sendButtonHidden: Boolean = true
    /** A bot's form is shown with its alert over the input (the input's layout is watched meanwhile). */
    @JvmField var isBotFormShown: Boolean = false
    @JvmField var isFormAlertShown: Boolean = false
    /** Keeps the newest message in view while the input's layout changes. */
    @JvmField val chatObserver = ViewTreeObserver.OnGlobalLayoutListener { if (followsNewMessages) scrollToBottom() }
    /** An older page has been asked for (later pages wait for the oldest message's server time). */
    @JvmField var isTimerRunning: Boolean = false
    /** Whether the list shows its oldest row. */
    @JvmField var isHeaderVisible: Boolean = false

    private val viewModel: ChatViewModel by lazy { ViewModelProvider(this)[ChatViewModel::class.java] }

    val chatViewModel: ChatViewModel get() = viewModel

    /** The open dialog (consent, end chat ...), dismissed when the chat ends. */
    @JvmField var dialog: AlertDialog? = null
    /** The countdown of the queue's waiting time. */
    @JvmField var waitingTimer: CountDownTimer? = null
    @JvmField var endWaitingTimer: CountDownTimer? = null
    /** The countdown before an idle chat is ended. */
    @JvmField var endChatTimer: CountDownTimer? = null
    /** The start of a triggered chat, cancelled when the trigger fails or is restarted. */
    @JvmField var chatJob: Job? = null
    /** Whether the chat's start-up has run (ChatFragmentTask 0 clears it). */
    @JvmField var chatLoaded: Boolean = false
    /** Whether a bot started the chat shown (a triggered chat: its temporary id is "trigger_temp_chid"). */
    @JvmField var botStarted: Boolean = false
    /** The draft last sent (ChatHandler 1 sends the input's text when it differs). */
    @JvmField var pendingText: String? = null
    /** Sends what the visitor typed as the chat's draft every 3 s while the screen is in front (ChatHandler 1). */
    private val draftHandler = ChatHandler(1, this)

    /** Refreshes the input's state on the main thread (ChatHandler 0). */
    private val inputStateHandler = ChatHandler(0, this)
    /** The voice note's clock (ChatHandler 2): its ticks so far, the most it may tick, its start, whether it runs. */
    @JvmField var retryCount: Int = 0
    @JvmField var requestCode: Int = 0
    @JvmField var lastActivityTime: Long = 0L
    @JvmField var isAttachmentMenuOpen: Boolean = false
    @JvmField var attachmentSheet: android.os.Handler? = null
    /** The operator's typing line shows (TypingIndicatorAnimator), sliding in and out. */
    @JvmField var isTypingIndicatorShown: Boolean = false
    @JvmField val typingShowAnimation: Lazy<android.view.animation.Animation?> = lazy { ChatFragmentTask(7, this)() as android.view.animation.Animation? }
    @JvmField val typingHideAnimation: Lazy<android.view.animation.Animation?> = lazy { ChatFragmentTask(6, this)() as android.view.animation.Animation? }
    /** The wait for a triggered chat's bot (WaitingTimeoutCoroutine). */

    /** The consent banner over the input while the chat asks for the visitor's consent (none here). */
    @JvmField var anchorView: View? = null

    /** The system's file picker, opened from the attachment menu: a picked file goes to its preview, whose send uploads it. */
    @JvmField val attachmentCallbacks: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), resultCallbacks(3))

    /** Live updates of the chat ("receivelivechat"), each handled by [ChatIntentHandler]. */
    private val liveChatReceiver = app.receiver2.MultiReceiver(10, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        setHasOptionsMenu(true)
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

    /** The voice note recorded while the record control is held. */
    private var voiceNote: audio.playback.VoiceRecorder? = null

    /** Press and hold the record control to record a voice note; letting go sends it. */
    private fun onRecordTouch(control: android.widget.RelativeLayout, event: android.view.MotionEvent): Boolean {
        when (event.actionMasked) {
            android.view.MotionEvent.ACTION_DOWN -> if (androidx.core.content.ContextCompat.checkSelfPermission(requireContext(),
                    android.Manifest.permission.RECORD_AUDIO) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                micPermissionLauncher.launch(android.Manifest.permission.RECORD_AUDIO)
            } else {
                val file = audio.playback.ChatFileManager.getFileFromDisk("voice_${System.currentTimeMillis()}.wav")
                voiceNote = audio.playback.VoiceRecorder.prepare(requireActivity(), control, file.path).also { it.start() }
                // The recording's clock ticks every 100 ms (ChatHandler 2); at its limit the recording is let go.
                lastActivityTime = System.currentTimeMillis()
                retryCount = 0
                requestCode = VOICE_NOTE_TICKS
                isAttachmentMenuOpen = true
                chatViewHolder.emptyText.visibility = View.VISIBLE
                attachmentSheet = (attachmentSheet ?: ChatHandler(2, this)).also { it.sendEmptyMessage(0) }
            }
            android.view.MotionEvent.ACTION_UP, android.view.MotionEvent.ACTION_CANCEL -> {
                isAttachmentMenuOpen = false
                chatViewHolder.emptyText.visibility = View.GONE
                val recorder = voiceNote ?: return true
                voiceNote = null
                // release() ends a recording (STOPPED) and discards one never started.
                recorder.release()
                if (recorder.state == audio.playback.RecordingState.STOPPED && event.actionMasked == android.view.MotionEvent.ACTION_UP) {
                    val file = java.io.File(recorder.filePath)
                    lifecycleScope.launch(kotlinx.coroutines.Dispatchers.IO) {
                        AttachmentSender(file, System.currentTimeMillis(), null, file.name, file.length(), "audio/wav", this@ChatFragment, true).send(this)
                    }
                }
            }
        }
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.siq_fragment_chat, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val views = ChatScreenViews()
        views.messageList = view.findViewById(R.id.siq_chat_message_list)
        views.messageInput = view.findViewById(R.id.siq_chat_message_input)
        views.messageInput.setOnEditorActionListener(ChatEditorActionListener(this))
        views.sendButton = view.findViewById(R.id.siq_chat_scroll_bottom_button)
        views.emptyFrame = view.findViewById(R.id.siq_chat_jump_indicator)
        sendButton = view.findViewById(R.id.siq_chat_send_button)
        views.inputLayout = view.findViewById(R.id.siq_chat_input_layout)
        views.typingLayout = view.findViewById(R.id.siq_chat_typing_layout)
        views.typingText = view.findViewById(R.id.siq_chat_typing_text)
        views.connectionStatusLayout = view.findViewById(R.id.siq_chat_connection_status_layout)
        views.connectionStatusText = view.findViewById(R.id.siq_chat_connection_status_text)
        views.operatorBanner = view.findViewById(R.id.siq_chat_connected_banner)
        views.connectedText = view.findViewById(R.id.siq_chat_connected_text)
        views.connectionBanner = view.findViewById(R.id.siq_chat_timer_banner)
        views.bannerTitle = view.findViewById(R.id.siq_chat_timer_text)
        views.footerLayout = view.findViewById(R.id.siq_chat_queue_layout)
        views.footerTitle = view.findViewById(R.id.siq_chat_queue_text)
        views.footerBanner = view.findViewById(R.id.siq_chat_ended_banner)
        views.statusText = view.findViewById(R.id.siq_chat_ended_text)
        views.waitingLayout = view.findViewById(R.id.siq_chat_waiting_layout)
        views.offlineLayout = view.findViewById(R.id.siq_chat_record_button)
        views.emptyText = view.findViewById(R.id.siq_chat_record_time)
        views.senderText = view.findViewById(R.id.siq_chat_reply_sender)
        views.messageText = view.findViewById(R.id.siq_chat_reply_message)
        views.closeImage = view.findViewById(R.id.siq_chat_reply_close)
        views.attachmentImage = view.findViewById(R.id.siq_chat_reply_image)
        views.divider = view.findViewById(R.id.siq_chat_input_divider)
        views.contentGroup = view.findViewById(R.id.siq_chat_reopen_group)
        views.helpText = view.findViewById(R.id.siq_chat_reopen_text)
        view.findViewById<View>(R.id.siq_chat_powered_by).setOnClickListener(app.launcher.OpenChatClickListener(3))
        // The reply/edit panel's close (ClickDispatcher 1): an edit's original text goes back in the input.
        views.closeImage.setOnClickListener(app.chat.ui.ClickDispatcher(views, this, 1))
        chatViewHolder = views
        val messageList = views.messageList

        val layoutManager = LinearLayoutManager(requireContext())
        // The newest message is the first row, at the bottom.
        layoutManager.reverseLayout = true
        this.layoutManager = layoutManager
        val adapter = MessageBinder(this)
        this.adapter = adapter
        messageList.layoutManager = layoutManager
        messageList.adapter = adapter
        messageList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                followsNewMessages = !recyclerView.canScrollVertically(1)
            }
        })
        messageList.addOnScrollListener(ChatScrollListener(this))
        // The rows are bound for the list's width once it is measured (ChatViewRunnable 0).
        messageList.post(ChatViewRunnable(0, this))
        sendButton.setOnClickListener { onSendClicked() }
        view.findViewById<View>(R.id.siq_chat_attach_button).setOnClickListener { showAttachmentMenu() }
        view.findViewById<View>(R.id.siq_chat_record_button).setOnTouchListener { control, event -> onRecordTouch(control as android.widget.RelativeLayout, event) }
        // The jump button steps back through the saved positions, then to the newest (ChatFragmentClickListener 2);
        // a tap on the input brings the newest into view (1).
        updateAdvertiseBadge()
        views.sendButton.setOnClickListener(ChatFragmentClickListener(2, this))
        views.messageInput.setOnClickListener(ChatFragmentClickListener(1, this))
        updateConnectionStatus()

        updateSubtitle()
        // The chat's start-up (StartChatSetupCoroutine): the chat, its transcript and the
        // collectors of its messages; then what the opener asked for.
        viewLifecycleOwner.lifecycleScope.launch {
            startChatSetupCoroutine(this@ChatFragment)
            // A question given by the opener is sent as the chat's first message.
            val question = c0?.getString("question")
            if (savedInstanceState == null && !question.isNullOrBlank() && chat?.visitorid == null) {
                c0?.remove("question")
                sendWithConsent(question)
            }
            // A triggered chat whose kept trigger the screen fires: the conversation it opens shows,
            // and the app hears how it started.
            if (savedInstanceState == null && c0?.getBoolean("initiate_trigger_api") == true) {
                c0?.remove("initiate_trigger_api")
                val key = conversationId
                viewLifecycleOwner.lifecycleScope.launch {
                    triggerActionCoroutine(this@ChatFragment)
                    // A failed trigger leaves the screen with no conversation.
                    val started = conversationId != null
                    app.chat2.TriggeredChatLauncher.notifyChatStatus(key, if (started) null else app.result.CodedResult.TRIGGER_FAILED)
                    if (started) {
                        WaitingChatRepository.removeWaitingChat(key)
                        restartConversation(key)
                        syncTranscript()
                    }
                }
            }
        }
    }

    /** The chat counts as open while its screen is in front: its messages then raise no unread count. */
    override fun onResume() {
        super.onResume()
        ChatPreferences.updateOpenChat(chatId, true)
        // The live updates reach the screen while it is in front; what changed meanwhile is read again.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(liveChatReceiver, IntentFilter("receivelivechat"))
        (LiveChatUtil.getChat(chatId) ?: conversationId?.let { LiveChatUtil.getChatFromConvID(it) })?.let {
            chat = it
            adapter?.chat = it
            // The chat is read: its unread count, stored pushes and notification go.
            lifecycleScope.launch(kotlinx.coroutines.Dispatchers.IO) { markChatReadCoroutine(this@ChatFragment, it) }
        }
        updateSubtitle()
        // The input follows the chat's state once the screen is in front (ChatHandler 0).
        inputStateHandler.sendEmptyMessage(0)
        // The app's availability may have changed while the screen was away (its "appstatus" reaches
        // the screen only in front): the queue line and the input follow it (ChatFragmentTask 5).
        view?.post { ChatFragmentTask(5, this)() }
        startChatCoroutine()
    }

    /** A new width (the device turned): the rows are bound for the list's new width once it is measured (ChatViewRunnable 2). */
    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        if (view != null) chatViewHolder.messageList.post(ChatViewRunnable(2, this))
    }

    override fun onPause() {
        super.onPause()
        // What the visitor typed is kept as the chat's draft now, not 3 s later (ChatHandler 1).
        draftHandler.removeCallbacksAndMessages(null)
        draftHandler.dispatchMessage(draftHandler.obtainMessage())
        draftHandler.removeCallbacksAndMessages(null)
        ChatPreferences.updateOpenChat(chatId, false)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(liveChatReceiver)
    }

    /** Points the view model at the chat's messages (by its key, and its id once it has one); the queue line follows the chat. */
    fun loadChat() {
        val chatId = chatId ?: return
        viewModel.setAndRefreshCurrentConversationData(conversationId, chatId)
        updateQueueLayout()
    }

    /** The chat's start-up steps (StartChatSetupCoroutine): the frame form is the companion's. */
    suspend fun setupChatViewAsync(id: String?, chatId: String?): Any? =
        suspendCoroutineUninterceptedOrReturn { setupChatViewAsync(this, id, chatId, it) }

    /** The visitor's draft goes out every 3 s from now on, unless it already does (ChatHandler 1). */
    fun startChatCoroutine() {
        if (!draftHandler.hasMessages(0)) draftHandler.sendEmptyMessageDelayed(0, 3000L)
    }

    /**
     * Leaves the chat [chid] as missed (no operator took it): a started one as its row's timed-out
     * wait does (VisitorSync), one not started with its question (the view model's use case); the
     * screen then shows the chat as it stands. [LoadChatContinuation] carries the call across its
     * suspension.
     */
    fun leaveMissedConversation(chid: String?, continuation: Continuation<Any?>): Any? {
        val frame = (continuation as? LoadChatContinuation)?.takeIf { it.label and Int.MIN_VALUE != 0 }
            ?.also { it.label -= Int.MIN_VALUE } ?: LoadChatContinuation(this, continuation)
        if (frame.label == 0) {
            val chat = LiveChatUtil.getChat(chid) ?: return Unit
            frame.lastViewModel = this
            frame.label = 1
            val left = suspend {
                val conversationId = chat.visitorid
                if (conversationId != null) {
                    kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { app.chatapi.VisitorSync(conversationId, true).run() }
                } else {
                    viewModel.leaveAsMissedConversation.invoke(chat.chid ?: "", chat.convID ?: "", chat.deptid ?: "", chat.question ?: "", ChatPreferences.getVisitorId())
                }
            }.startCoroutineUninterceptedOrReturn(frame)
            if (left === COROUTINE_SUSPENDED) return left
        } else {
            throwOnFailure(frame.result)
        }
        frame.lastViewModel?.restartConversation(null)
        return Unit
    }

    @JvmName("leaveMissedConversationAsync")
    suspend fun leaveMissedConversation(chid: String?): Any? =
        suspendCoroutineUninterceptedOrReturn { leaveMissedConversation(chid, it) }

    /** The end-chat countdown of this screen (the companion's [updateCountdown]). */
    fun updateCountdown(startTime: Long?, endTime: Int?) = updateCountdown(this, startTime, endTime)

    /** [startCountdown] with the waiting time as the queue gives it. */
    fun startCountdown(startTime: Long, waitingTime: Int) = startCountdown(startTime, waitingTime.toLong())

    /**
     * Counts the wait for an operator down in the footer ([waitingTime] seconds from [startTime]):
     * a chat no operator took by then is left as missed (ChatIdLoader), as is one whose wait ran
     * out while its screen was closed (ChatIdSyncer).
     */
    fun startWaitingCountdown(startTime: Long, waitingTime: Long) {
        val chat = chat ?: return
        endWaitingTimer?.cancel()
        val left = startTime + waitingTime * 1000 - TimeUtils.now()
        if (left <= 0) {
            lifecycleScope.launch { ChatIdSyncer(this@ChatFragment, chat).sync() }
            return
        }
        chatViewHolder.footerLayout.visibility = View.VISIBLE
        endWaitingTimer = object : CountDownTimer(left, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                chatViewHolder.footerTitle.text = getString(R.string.livechat_messages_waiting_time, formatSeconds(millisUntilFinished / 1000))
            }

            override fun onFinish() {
                endWaitingTimer = null
                updateQueueLayout()
                lifecycleScope.launch { ChatIdLoader(this@ChatFragment, chat).load() }
            }
        }.start()
    }

    /**
     * Sends [question], the chat's stored question, where the portal requires consent to chat only
     * once it is given (ConfirmChatActionListener); nothing without one.
     */
    fun sendMessageWithConsent(chat: SalesIQChat?, question: Message?, reopen: Boolean) {
        val message = question ?: return
        if (LiveChatUtil.requireChatGDPRConsent()) {
            showChatConsentDialog(message.content ?: "", ConfirmChatActionListener(this, chat, message, reopen))
        } else {
            dispatchMessage(chat, message, reopen)
        }
    }

    /**
     * Sends [message] of [chat] again (its question starts the chat); [reopen] first asks the
     * server to take the visitor back into the conversation (ChatStartCallback hears the answer).
     */
    fun dispatchMessage(chat: SalesIQChat?, message: Message, reopen: Boolean) {
        if (chat != null) this.chat = chat
        if (!reopen) return retryFailedMessage(message)
        // The message goes out once the server has answered the join.
        val join = app.chatapi.ChatStartRequest(chat?.visitorid, chat?.deptid, chat?.chid, ChatStartCallback(this, message)).apply { start() }
        lifecycleScope.launch { kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { join.join() }; retryFailedMessage(message) }
    }

    /** Readies the typing line before its text is set. */
    fun prepareTypingIndicator() {
        chatViewHolder.typingText.visibility = View.VISIBLE
    }

    /** A started chat's newest messages are fetched from the server when the screen opens. */
    fun syncTranscript() {
        val chat = chat?.takeIf { it.visitorid != null } ?: return
        viewModel.syncMessagesTranscript(
            chat.convID, chat.visitorid, chat.chid, chat.rchatid, isMissedChat = chat.status == 7,
            isLoadInitialTranscript = !viewModel.isInitialTranscriptCallCompleted(), scrollTo = MessageScrollTarget.Bottom
        )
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
        if (formAsked) return sendFormMessage(chat?.isTriggeredChat == true)
        input.setText("")
        sendWithConsent(text)
    }

    /**
     * Sends the visitor's [text], where the portal requires consent to chat only once it is given;
     * in a started chat whose channel masks card numbers, text holding one is sent as the visitor answers.
     */
    private fun sendWithConsent(text: String) {
        if (LiveChatUtil.requireChatGDPRConsent()) {
            // The text goes out once the visitor accepts (ChatDialogClickListener 0 records it first, and
            // the default kind in a started chat, whose form is done); declining or a cancel puts it back.
            if (chat?.visitorid == null) {
                showChatConsentDialog(text, ChatDialogClickListener(0, this, text))
            } else {
                showChatConsentDialog(text, ChatDialogClickListener(9, this, text), ChatDialogClickListener(7, this, text), MessageDraftCancelListener(2, this, text))
            }
        } else if (holdsCardNumber(text)) {
            showCardMaskingDialog(text, 1)
        } else {
            sendUserText(text)
        }
    }

    /** Whether [text] holds a card number that a started chat's channel masks. */
    private fun holdsCardNumber(text: String) = chat?.visitorid != null &&
        LiveChatUtil.getChannel()?.creditCardMasking?.enabled == true && LiveChatUtil.getMaskedMessage(text) != text

    /**
     * Asks how to send [text], which holds a card number: masked but for each number's last four
     * digits (ChatDialogClickListener [maskKind]) or as typed ([maskKind] + 1: 1 and 2 for the typed
     * send, 3 and 4 for text sent otherwise); a cancel (its button: DialogButtonListener 1) puts it
     * back (MessageDraftCancelListener 1).
     * The channel's banner text for card numbers is the question where it gives one.
     */
    private fun showCardMaskingDialog(text: String, maskKind: Int) {
        val banner = LiveChatUtil.getChannel()?.creditCardMasking?.consentBannerContent
        dialog = AlertDialogs.getDialogBuilder(requireContext()).setTitle(R.string.livechat_card_masking_title)
            .setMessage(banner?.takeIf { it.isNotBlank() } ?: getString(R.string.livechat_card_masking_message))
            .setPositiveButton(R.string.livechat_card_masking_mask, ChatDialogClickListener(maskKind, this, text))
            .setNegativeButton(R.string.livechat_card_masking_send, ChatDialogClickListener(maskKind + 1, this, text))
            .setNeutralButton(R.string.livechat_common_cancel, DialogButtonListener(1))
            .setOnCancelListener(MessageDraftCancelListener(1, this, text))
            .show()
    }

    /**
     * Sends the visitor's text: in the conversation, or as the question that starts a new one. Text
     * that did not come through the typed send's check (an accepted consent, a chip) is asked about
     * a card number it holds here (ChatDialogClickListener 3 and 4).
     */
    fun sendUserText(text: String) {
        if (chat?.visitorid == null) {
            handleNewChatRequest(text)
        } else if (reopening) {
            reopenChat(text)
        } else if (holdsCardNumber(text)) {
            showCardMaskingDialog(text, 3)
        } else {
            sendMessage(text, null)
        }
    }

    /** The ended chat's reopen help was tapped ([closeInputCard]): the input takes the message that reopens it. */
    private var reopening = false

    /** Reopens the ended chat with [text]: the message shows as sending and goes out through the join ([dispatchMessage]). */
    private fun reopenChat(text: String) {
        val chat = chat ?: return
        reopening = false
        val now = TimeUtils.now()
        val message = Message(chat.convID, chat.visitorid, chat.chid ?: return, MessageType.Text, DeliveryStatus.Sending,
            now.toString(), null, null, text, null, now, now, LiveChatUtil.getAnnonID(), null, null, isRightAligned = true)
        lifecycleScope.launch {
            viewModel.addMessage(message)
            dispatchMessage(chat, message, true)
        }
    }

    /** Whether the form's questions are asked in this chat, not yet started: what the visitor sends answers them. */
    private val formAsked get() = chat?.visitorid == null && LiveChatUtil.isFormContextStarted()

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
        newChat.departmentName = newChat.departmentName ?: c0?.getString("department_name")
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
            // The conversation opens as the view model opens it (chatOpen): the app's start-chat
            // callbacks hear how it ended, and a start refused for a field the form asks goes on
            // to the form in the conversation.
            viewModel.setChatOpeningApiInProgress(true)
            app.chat.actions2.chatOpen(viewModel, acknowledgementKey, departmentId, newChat.status, newChat.isBotAttender,
                newChat.attenderEmail, newChat.attenderid)
            val started = LiveChatUtil.getChatFromConvID(acknowledgementKey)
            if (started?.visitorid != null) {
                chat = started
                chatId = started.chid
                adapter?.chat = started
                loadChat()
                // A chat the server put in the queue shows its place there.
                updateQueueLayout()
                activity?.invalidateOptionsMenu()
            }
            updateConnectionStatus()
        }
    }

    /** Whether this screen has asked for the ended chat's feedback (asked once). */
    private var feedbackAsked = false

    /**
     * A chat an operator took has ended: the visitor is asked to rate it and comment, as far as the
     * brand takes ratings or comments.
     */
    fun showPostChatFeedback() {
        val ended = LiveChatUtil.getChat(chatId) ?: chat ?: return
        if (feedbackAsked || ended.status != 4 || (ended.attenderid == null && ended.attenderName.isNullOrEmpty())) return
        if (!LiveChatUtil.canShowFeedback() && !LiveChatUtil.canShowRating()) return
        feedbackAsked = true
        LiveChatUtil.showFeedbackDialog(context, ended)
    }

    /** The chat the attachment senders read. */
    val salesIQChat: SalesIQChat? get() = chat

    /** A picked file's size in bytes: as its provider tells it, else the file's own length. */
    fun getFileSize(uri: android.net.Uri): Long {
        try {
            requireContext().contentResolver.query(uri, arrayOf(android.provider.OpenableColumns.SIZE), null, null, null)?.use {
                if (it.moveToFirst() && !it.isNull(0)) return it.getLong(0)
            }
        } catch (e: RuntimeException) {
            LiveChatUtil.log(e)
        }
        return uri.path?.let { java.io.File(it).length() } ?: 0L
    }

    fun openAttachmentStream(uri: android.net.Uri?): java.io.InputStream? =
        uri?.let { requireContext().contentResolver.openInputStream(it) }

    /** Tells that the file is too large; [listener], when given, is the button to pick another. */
    fun showFileSizeLimitDialog(isFileUploadWidget: Boolean, listener: android.content.DialogInterface.OnClickListener?) {
        val builder = AlertDialogs.getDialogBuilder(requireContext())
            .setMessage(R.string.mobilisten_file_upload_size_limit_exceeded)
            .setNegativeButton(R.string.livechat_common_cancel, null)
        if (listener != null) builder.setPositiveButton(R.string.livechat_messages_choose_another_file, listener)
        dialog = builder.show()
    }

    /** Shows the chat's messages; the list follows new ones while it is at its end. */
    fun updateMessages(messages: List<Message?>) {
        val adapter = adapter ?: return
        val grew = messages.size > adapter.itemCount
        adapter.submit(messages.asReversed())
        if (grew && followsNewMessages) scrollToBottom()
        updateHandOffOption(messages)
    }

    fun scrollToBottom() = scrollToBottom(chatViewHolder.messageList, 0)

    fun scrollToBottom(recyclerView: RecyclerView) = scrollToBottom(recyclerView, 1)

    /** Scrolls to the newest row; a lone row is then scrolled to its end (ChatRecyclerScroller [kind]). */
    private fun scrollToBottom(recyclerView: RecyclerView, kind: Int) {
        val count = adapter?.itemCount ?: 0
        if (count > 0) recyclerView.scrollToPosition(0)
        if (count == 1 && recyclerView.canScrollVertically(1)) recyclerView.post(ChatRecyclerScroller(recyclerView, recyclerView.computeVerticalScrollRange(), kind))
    }

    /** The row at the bottom of the list (0 when the newest message shows). */
    fun getFirstVisibleIndex(): Int = layoutManager?.findFirstVisibleItemPosition()?.takeIf { it != RecyclerView.NO_POSITION } ?: 0


    override fun onDestroyView() {
        draftHandler.removeCallbacksAndMessages(null)
        inputStateHandler.removeCallbacksAndMessages(null)
        // The start-up runs again with the next view (ChatFragmentTask 0).
        ChatFragmentTask(0, this)()
        attachmentSheet?.removeCallbacksAndMessages(null)
        waitingTimer?.cancel()
        endWaitingTimer?.cancel()
        endChatTimer?.cancel()
        super.onDestroyView()
    }

    /** The screen's toolbar (the activity's action bar). */
    val toolbar: Toolbar? get() = activity?.findViewById(androidx.appcompat.R.id.action_bar)

    val actionBar: ActionBar? get() = (activity as? AppCompatActivity)?.supportActionBar

    /** The title names the chat's operator once one has joined, else its department. */
    fun updateSubtitle() {
        val chat = chat
        val title = chat?.attenderName?.takeIf { it.isNotEmpty() && chat.status != 1 } ?: chat?.departmentName
        actionBar?.title = title ?: getString(R.string.livechat_messages_title)
        activity?.invalidateOptionsMenu()
    }

    /** Shows "connected to" the operator who joined; the wait for one ends. */
    fun showConnectedToBanner(attenderName: String?) {
        val name = attenderName ?: return
        resetQueueState()
        chatViewHolder.showConnectedOperator(DisplayName(name, false))
        chatViewHolder.operatorBanner.visibility = View.VISIBLE
    }

    /** An ended chat takes no more messages: the input gives way to the ended banner. */
    fun updateChatInputState() {
        val ended = chat?.status == 4 && !reopening
        chatViewHolder.inputLayout.visibility = if (ended) View.GONE else View.VISIBLE
        chatViewHolder.footerBanner.visibility = if (ended) View.VISIBLE else View.GONE
        chatViewHolder.messageInput.isEnabled = !ended && WaitingChatRepository.getWaitingChatDetails(conversationId) == null
        // An ended chat offers its reopen where the app, the brand and the open chats allow it (ChatActionHandler 0).
        if (ended) @Suppress("UNCHECKED_CAST") viewModel.isMultipleChatRestrictedAsync(ChatActionHandler(0, this) as (Boolean) -> Unit) else chatViewHolder.contentGroup.visibility = View.GONE
        // The input's helper holds the message list (its prompts anchor there) while replies are allowed and the chat is open (ChatActionHandler 2).
        ChatActionHandler(2, this).invoke(viewModel.isActionEnabled(app.message.MessageAction.Reply))
        // The attach and record controls, where the brand allows files and voice notes (and the app shows file sharing).
        view?.findViewById<View>(R.id.siq_chat_attach_button)?.visibility =
            if (LiveChatUtil.isFileSharingEnabled() && LiveChatUtil.isChatComponentShown(chatui.ChatComponent.fileShare)) View.VISIBLE else View.GONE
        view?.findViewById<View>(R.id.siq_chat_record_button)?.visibility = if (LiveChatUtil.isVoiceMessageEnabled()) View.VISIBLE else View.GONE
        activity?.invalidateOptionsMenu()
    }

    fun updateInputLayout() = updateChatInputState()

    /** The send button is enabled while the chat takes messages ([sending] disables it meanwhile). */
    fun updateSendButton(sending: Boolean) {
        sendButton.isEnabled = !sending && chat?.status != 4
    }

    /**
     * Shows the queue position while the chat waits for an operator and may show it; where the server
     * gives the time each place takes, the wait (position times it) is counted down instead (ChatViewRunnable's default kind).
     */
    fun updateQueueLayout() {
        val chat = chat
        val position = chat?.queuePosition ?: -1
        if (chat != null && chat.canShowQueue() && position > 0 && chat.status == 1) {
            chatViewHolder.footerTitle.text = getString(R.string.livechat_messages_queue_position, position)
            chatViewHolder.footerLayout.visibility = View.VISIBLE
            if (chat.queueEndTime > 0) chatViewHolder.footerLayout.post(ChatViewRunnable(3, this))
        } else if (waitingTimer == null && endWaitingTimer == null) {
            chatViewHolder.footerLayout.visibility = View.GONE
        }
    }

    /** The app's availability changed: the queue line and the input follow the chat's state. */
    fun updateOfflineMessageView() {
        updateQueueLayout()
        updateChatInputState()
    }

    /** Counts the queue's waiting time ([waitingTime] seconds from [startTime]) down in the footer, unless the app hides it (hideQueueTime). */
    fun startCountdown(startTime: Long, waitingTime: Long) {
        waitingTimer?.cancel()
        val left = startTime + waitingTime * 1000 - TimeUtils.now()
        if (left <= 0 || keys.PreferenceKey.HideQueueTime.getBoolean(false)) {
            chatViewHolder.footerLayout.visibility = View.GONE
            return
        }
        chatViewHolder.footerLayout.visibility = View.VISIBLE
        waitingTimer = object : CountDownTimer(left, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                chatViewHolder.footerTitle.text = getString(R.string.livechat_messages_waiting_time, formatSeconds(millisUntilFinished / 1000))
            }

            override fun onFinish() {
                waitingTimer = null
                updateQueueLayout()
            }
        }.start()
    }

    /** Ending the chat clears the operator's typing (the typing line and the toolbar's subtitle). */
    fun resetPendingState() {
        chatViewHolder.typingLayout.visibility = View.GONE
        toolbar?.subtitle = null
    }

    fun resetChatViewState() {
        chatViewHolder.operatorBanner.visibility = View.GONE
        updateChatInputState()
        updateSubtitle()
    }

    fun resetQueueState() {
        waitingTimer?.cancel()
        waitingTimer = null
        endWaitingTimer?.cancel()
        endWaitingTimer = null
        chatViewHolder.footerLayout.visibility = View.GONE
    }

    /** A triggered chat waiting for its bot: the input waits too. */
    fun loadWaitingChat() {
        val details = WaitingChatRepository.getWaitingChatDetails(conversationId)
        val waiting = details != null
        // Without the bot's answer within its time, the input is unlocked (WaitingTimeoutCoroutine, the
        // chat job); its end, or its cancel by the bot's answer or a failed trigger, drops the waiting chat
        // and, with no chat come, goes back to a new one (ChatActionHandler's Throwable kind).
        if (details != null && chatJob?.isActive != true) {
            chatJob = lifecycleScope.launch { waitingTimeoutCoroutine(this@ChatFragment, details) }
                .also { it.invokeOnCompletion(ChatActionHandler(8, this) as (Throwable?) -> Unit) }
        }
        chatViewHolder.waitingLayout.visibility = if (waiting) View.VISIBLE else View.GONE
        chatViewHolder.messageInput.isEnabled = !waiting
        chatViewHolder.waitingLayout.alpha = if (waiting) 0.5f else 1.0f
    }

    /** Shows the conversation under the acknowledgement key [key] (a triggered chat started again). */
    fun restartConversation(key: String?) {
        if (key != null) conversationId = key
        LiveChatUtil.getChatFromConvID(conversationId)?.let {
            chat = it
            chatId = it.chid
            adapter?.chat = it
        }
        chatViewHolder.waitingLayout.visibility = View.GONE
        loadChat()
        updateChatInputState()
    }

    /**
     * [restartConversation] once the chat under [key] has been read again off the main thread (a
     * conversation the server has just taken the visitor back into). [LoadStateContinuation]
     * carries the call across its suspension.
     */
    fun restartConversation(key: String?, continuation: Continuation<Any?>): Any? {
        val frame = (continuation as? LoadStateContinuation)?.takeIf { it.label and Int.MIN_VALUE != 0 }
            ?.also { it.label -= Int.MIN_VALUE } ?: LoadStateContinuation(this, continuation)
        if (frame.label == 0) {
            frame.s = key ?: conversationId
            frame.label = 1
            val read = suspend {
                kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) { LiveChatUtil.getChatFromConvID(frame.s) }
            }.startCoroutineUninterceptedOrReturn(frame)
            if (read === COROUTINE_SUSPENDED) return read
            frame.lastResult = read
        } else {
            throwOnFailure(frame.result)
            frame.lastResult = frame.result
        }
        restartConversation(frame.s)
        return Unit
    }

    suspend fun checkChatAvailability(fragment: ChatFragment) = ChatAvailabilityChecker(fragment).check()

    /** The input takes the focus and the keyboard shows (ChatViewRunnable 1), while the input takes text. */
    fun requestInputFocus() {
        val input = chatViewHolder.messageInput
        if (input.isEnabled) ChatViewRunnable(1, this).run()
    }

    @Deprecated("The chat screen's menu")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.siq_menu_chat, menu)
    }

    /**
     * The menu follows the chat: a started chat's transcript can be mailed, and a chat not ended
     * yet can be ended, each while the app shows that part of the chat; an operator who takes
     * calls can be called.
     */
    @Deprecated("The chat screen's menu")
    override fun onPrepareOptionsMenu(menu: Menu) {
        val chat = chat
        val started = chat?.visitorid != null
        menu.findItem(R.id.siq_menu_email_transcript)?.isVisible =
            started && LiveChatUtil.isChatComponentShown(chatui.ChatComponent.emailTranscript)
        menu.findItem(R.id.siq_menu_end_chat)?.isVisible = started && LiveChatUtil.isChatComponentShown(chatui.ChatComponent.end) &&
            when (chat?.status) {
                1 -> LiveChatUtil.isChatComponentShown(chatui.ChatComponent.endWhenInQueue)
                2 -> LiveChatUtil.isChatComponentShown(if (chat.isBotAttender) chatui.ChatComponent.endWhenBotConnected else chatui.ChatComponent.endWhenOperatorConnected)
                else -> false
            }
        menu.findItem(R.id.siq_menu_call)?.isVisible = chat?.status == 2 && chat.isCallEnabledForAttender
        menu.findItem(R.id.siq_menu_hand_off)?.isVisible = handOffShown && chat?.status == 2
    }

    @Deprecated("The chat screen's menu")
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.siq_menu_end_chat -> { showEndChatDialog(); true }
        R.id.siq_menu_email_transcript -> { DialogAction(3, this).onClick(null, 0); true }
        R.id.siq_menu_call -> { startCall(); true }
        R.id.siq_menu_hand_off -> { ChatFragmentClickListener(0, this).onClick(view); true }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Calls the chat's operator: where the brand records calls, only once the visitor agrees to
     * the recording; ChatActionHandler 5 then starts the call.
     */
    fun startCall() {
        val channel = LiveChatUtil.getChannel()
        lifecycleScope.launch {
            val agreed = if (channel?.isAudioCallRecordingEnabled() == true) app.chat.ui2.showCallRecordingConsent(requireContext(), channel) else true
            ChatActionHandler(5, this@ChatFragment).invoke(agreed)
        }
    }

    /** Asks before ending the chat; ending it goes through DialogAction 0. */
    fun showEndChatDialog() {
        dialog = AlertDialogs.showDialog(
            activity, getString(R.string.livechat_messages_end_chat_title), getString(R.string.livechat_messages_end_chat_message),
            getString(R.string.livechat_messages_end_chat), DialogAction(0, this), c_2.y0(activity, R.attr.siq_chillie_red),
            getString(R.string.livechat_common_cancel), null, null, null, null, true, true, null
        )
    }

    /**
     * The chat consent's dialog, its buttons still to set: the visitor must answer it. Where the portal
     * names its privacy policy, a learn-more link ([LinkClickableSpan2] of [linkKind]) opens it.
     */
    private fun chatConsentDialog(linkKind: Int): androidx.appcompat.app.AlertDialog.Builder {
        val consent = getString(R.string.livechat_gdpr_chatconsent_in_form_field)
        val policyUrl = LiveChatUtil.getChatConsentPolicyUrl()
        val message = if (policyUrl.isNullOrEmpty()) consent else android.text.SpannableString("$consent ${getString(R.string.livechat_gdpr_learnmore)}").apply {
            setSpan(LinkClickableSpan2(linkKind, this@ChatFragment, policyUrl), consent.length + 1, length, 33)
        }
        return AlertDialogs.getDialogBuilder(requireContext()).setTitle(R.string.livechat_gdpr_chatconsent_title)
            .setMessage(message).setCancelable(false)
    }

    /** Shows the consent dialog built, its learn-more link clickable. */
    private fun showConsent(builder: androidx.appcompat.app.AlertDialog.Builder): AlertDialog = builder.show().also {
        it.findViewById<android.widget.TextView>(android.R.id.message)?.movementMethod = android.text.method.LinkMovementMethod.getInstance()
    }

    /** The visitor has given consent to chat (asked once). */
    fun grantGdprConsent() {
        ChatPreferences.getPreferences().edit().putBoolean("chat_consent_given", true).apply()
    }

    /**
     * Asks the visitor's consent to chat where the portal requires it: accepting runs [onAccept],
     * which records it; declining (ChatDialogClickListener 5) or a cancel (MessageDraftCancelListener 0)
     * puts [text], the visitor's text that waited on it, back in the input.
     */
    fun showChatConsentDialog(text: String, onAccept: android.content.DialogInterface.OnClickListener) =
        showChatConsentDialog(text, onAccept, ChatDialogClickListener(5, this, text), MessageDraftCancelListener(0, this, text))

    private fun showChatConsentDialog(
        text: String, onAccept: android.content.DialogInterface.OnClickListener,
        onDecline: android.content.DialogInterface.OnClickListener, onCancel: android.content.DialogInterface.OnCancelListener
    ) {
        dialog = showConsent(chatConsentDialog(0).setCancelable(true).setOnCancelListener(onCancel)
            .setPositiveButton(R.string.livechat_gdpr_chatconsent_accept, onAccept)
            .setNegativeButton(R.string.livechat_gdpr_chatconsent_decline, onDecline))
    }

    /** Handles text the visitor has confirmed: sent in the conversation or as the question that starts one. */
    fun processUserText(text: String) = sendUserText(text)

    /** Keeps what the visitor has typed as the chat's draft. */
    fun saveChatDraft() {
        chatViewHolder?.messageInput?.let { viewModel.saveDraft(it.text.toString()) }
    }

    fun setTextAndMoveCursor(input: EditText, text: String?) {
        input.setText(text)
        input.setSelection(input.text.length)
    }

    /** Shows or hides the banner over the input. */
    fun updateAnchorView(show: Boolean) {
        anchorView?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Asks the address to mail the transcript to, then mails it (ChatDialogClickListener). */
    fun showEmailDialog() {
        val input = EditText(requireContext())
        input.id = R.id.siq_chat_email_input
        input.inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        val container = android.widget.LinearLayout(requireContext())
        container.addView(input, android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT))
        val shown = AlertDialogs.getDialogBuilder(requireContext())
            .setTitle(R.string.livechat_messages_email_transcript)
            .setView(container)
            .setPositiveButton(R.string.livechat_messages_send) { dialogInterface, which ->
                ChatDialogClickListener(this, input.text.toString().trim()).onClick(dialogInterface, which)
            }
            .setNegativeButton(R.string.livechat_common_cancel, null)
            .create()
        shown.setOnShowListener(DialogShowListener(shown, this, container, input))
        shown.show()
        // Its cancel closes the keyboard the address field took, then the dialog (ClickDispatcher's else kind).
        shown.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(app.chat.ui.ClickDispatcher(input, shown, 22))
        dialog = shown
    }

    /** Whether the menu offers an operator while the chat is open: its newest message not the visitor's is the bot's. */
    private var handOffShown = false

    /** The menu is built again for the chat's messages as they now stand ([handOffShown]). */
    fun updateHandOffOption(messages: List<Message?>) {
        handOffShown = messages.lastOrNull { it != null && !it.isRightAligned }?.isBot == true
        activity?.invalidateOptionsMenu()
    }


    companion object {
        /** Left over from the companion; OpenChatClickListener's site link reads it. */
        @JvmField
        var instanceId = 0

        /**
         * Scrolls the list to [message] (the replied message a reply's quote jumps to), with [offset]
         * px from the list's top when given; [mask] marks the defaulted arguments.
         */
        @JvmStatic
        fun scrollToMessage(fragment: ChatFragment, message: Message?, offset: Int?, mask: Int) {
            val id = message?.uniqueID ?: return
            // The list's rows are the newest first (the adapter's order, not the view model's).
            val position = fragment.adapter?.items?.indexOfFirst { it?.uniqueID == id } ?: -1
            if (position < 0) return
            fragment.layoutManager?.scrollToPositionWithOffset(position, offset ?: 0)
            // The row is marked once it is laid out (InvokeChatAction).
            fragment.chatViewHolder.messageList.post { InvokeChatAction(position, fragment).invoke() }
        }

        /** [scrollToMessage] under the name Java calls it by, compiled against its defaults ([mask]). */
        @JvmStatic
        fun `scrollToMessage$default`(fragment: ChatFragment, message: Message?, offset: Int?, mask: Int) =
            scrollToMessage(fragment, message, offset, mask)

        /**
         * Sends [file] (or [stream]'s bytes) as an attachment message named [fileName], with [time] as
         * its id; [mask] marks the defaulted arguments (a voice note is not one here).
         */
        @JvmStatic
        fun uploadAttachment(fragment: ChatFragment, stream: java.io.InputStream?, file: java.io.File?, mimeType: String?,
                             fileSize: Long, fileName: String?, time: Long, mask: Int) {
            fragment.lifecycleScope.launch(kotlinx.coroutines.Dispatchers.IO) {
                AttachmentSender(file, time, stream, fileName ?: file?.name ?: "", fileSize, mimeType, fragment, false).send(this)
            }
        }

        /**
         * The chat screen's start-up from the chat's ids ([id], its key, else [chatId]): the chat and
         * its transcript (SyncChatSuspend), its messages, input and timers (ChatInitSuspend), then
         * its question, consent or missed state (ChatFragmentTask 4). [ChatPageContinuation]
         * carries the call across its suspensions.
         */
        @JvmStatic
        fun setupChatViewAsync(fragment: ChatFragment, id: String?, chatId: String?, continuation: Continuation<Any?>): Any? {
            val frame = (continuation as? ChatPageContinuation)?.takeIf { it.state and Int.MIN_VALUE != 0 }
                ?.also { it.state -= Int.MIN_VALUE } ?: ChatPageContinuation(fragment, continuation)
            if (frame.state != 0) throwOnFailure(frame.result)
            while (frame.state < 2) {
                val host = frame.host ?: fragment.also { frame.host = it }
                val step: suspend () -> Unit = if (frame.state == 0) {
                    host.loadChat()
                    suspend { host.syncChat(id, chatId) }
                } else {
                    host.loadChat()
                    suspend { host.initChat() }
                }
                frame.state++
                if (step.startCoroutineUninterceptedOrReturn(frame) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            val host = frame.host ?: fragment
            ChatFragmentTask(4, host)()
            host.chatLoaded = true
            return Unit
        }

        /** A chat an operator started (status 7), once the visitor consents, is joined. */
        @JvmStatic
        fun sendProactiveQuestion(chat: SalesIQChat?) {
            val chid = chat?.chid?.takeIf { chat.status == 7 } ?: return
            kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch {
                app.chat2.ChatConfig.conversationsNotifier.value.conversationsRepository.joinConversation(chid)
            }
        }

        /** Marks the row at [index] for a second (the message a reply's quote jumped to). */
        @JvmStatic
        fun highlightMessage(index: Int, fragment: ChatFragment) {
            val row = fragment.layoutManager?.findViewByPosition(index) ?: return
            row.isPressed = true
            row.postDelayed({ row.isPressed = false }, 1000)
        }

        /** Shows [message] (the one replied to or edited) in the preview over the input of [views]. */
        @JvmStatic
        fun loadAttachmentPreview(message: Message?, views: ChatScreenViews) {
            views.senderText?.text = message?.displayName
            views.messageText?.text = message?.content
            // An image's or a video's picture shows beside it (the file on the device, else its link);
            // the close shows once it has loaded and goes when it can't (GlideImageRequestListener 2).
            val image = views.attachmentImage ?: return
            if (message == null || message.messageType != MessageType.Image && message.messageType != MessageType.Video) {
                image.visibility = View.GONE
                return
            }
            image.visibility = View.VISIBLE
            val model: Any? = message.extras?.localFilePath?.let { java.io.File(it) }?.takeIf { it.exists() } ?: message.attachment?.url
            images.ImageLoader.load(image, model, null, true, false, app.imageviewer.GlideImageRequestListener(2, views), null, null, null, null, false, 0)
        }

        /** The longest voice note, in the 100 ms ticks of its clock (ours: five minutes). */
        const val VOICE_NOTE_TICKS = 3000

        /** The request code of the screens the chat screen starts for a result. */
        const val CHAT_REQUEST_CODE = 1001

        /** Request code of the file picker's result. */
        const val FILE_PICKER_REQUEST_CODE = 303

        /**
         * A request about the chat failed with the server's [code]: a conversation the server no
         * longer has (6128) is reported as unavailable; other failures are told by the request's
         * own broadcast.
         */
        @JvmStatic
        fun onConversationDeleted(code: Int, fragment: ChatFragment, message: String?) {
            if (code != 6128) return
            fragment.view?.post { fragment.lifecycleScope.launch { fragment.checkChatAvailability(fragment) } }
        }

        /** Throws the failure a frame was resumed with ([result] as the frame's invokeSuspend got it). */
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        private fun throwOnFailure(result: Any?) {
            Result<Any?>(result).getOrThrow()
        }

        private fun formatSeconds(seconds: Long) = String.format(java.util.Locale.US, "%d:%02d", seconds / 60, seconds % 60)

        /**
         * The end-chat countdown ([endTime] seconds from [startTime]): its banner counts down while
         * it runs and goes when it ends or is not set.
         */
        @JvmStatic
        fun updateCountdown(fragment: ChatFragment, startTime: Long?, endTime: Int?) {
            fragment.endChatTimer?.cancel()
            fragment.endChatTimer = null
            val banner = fragment.chatViewHolder.connectionBanner
            val left = (startTime ?: 0L) + (endTime ?: 0) * 1000L - TimeUtils.now()
            if (startTime == null || startTime <= 0L || endTime == null || left <= 0) {
                banner.visibility = View.GONE
                return
            }
            banner.visibility = View.VISIBLE
            fragment.endChatTimer = object : CountDownTimer(left, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    fragment.chatViewHolder.bannerTitle.text =
                        fragment.getString(R.string.livechat_messages_chat_ends_in, formatSeconds(millisUntilFinished / 1000))
                }

                override fun onFinish() {
                    banner.visibility = View.GONE
                }
            }.start()
        }

        /**
         * A reply to or an edit of a message chosen in its actions: the message's reply id or its
         * edit is kept by the view model for the next send (an edit's text goes in the input: EditMessageCollector).
         */
        @JvmStatic
        fun applyMessageOperation(fragment: ChatFragment, operation: app.chat.actions.MessageOperationData) {
            val message = operation.message ?: return
            val viewModel = fragment.chatViewModel
            if (operation.messageAction == app.message.MessageAction.Edit) {
                viewModel.getReplyMessageUId().value = null
                viewModel.getCurrentEditMessage().value = message
                viewModel.getOriginalMessageContent().value = message.content
            } else {
                viewModel.getCurrentEditMessage().value = null
                viewModel.getReplyMessageUId().value = message.uniqueID
            }
            fragment.requestInputFocus()
        }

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

    /** The "powered by" badge shows under the input (its tap opens the provider's site: OpenChatClickListener's default). */
    fun updateAdvertiseBadge() {
        val badge = view?.findViewById<View>(R.id.siq_chat_powered_by) ?: return
        badge.visibility = View.VISIBLE
        advertiseBadgeShown = true
    }

    /** Moves the input row between the list and the keyboard ([bias] 0: at the list's end). */
    fun setConstraintBias(bias: Float) {
        val input = chatViewHolder?.inputLayout ?: return
        (input.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams).let {
            it.verticalBias = bias
            input.layoutParams = it
        }
    }

    /** The link other apps are handed for [file]: through the app's one file provider. */
    private fun contentUri(context: Context, file: java.io.File) =
        androidx.core.content.FileProvider.getUriForFile(context, context.packageName + ".flutter.share_provider", file)

    /** Opens a downloaded file in an app that shows its type. */
    fun openFile(file: java.io.File) {
        val context = context ?: return
        val type = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "*/*"
        val intent = android.content.Intent(android.content.Intent.ACTION_VIEW)
            .setDataAndType(contentUri(context, file), type)
            .addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (intent.resolveActivity(context.packageManager) != null) context.startActivity(intent)
    }

    /** Opens the image of a bot card (its display card's image) full screen. */
    fun openBotCardImage(message: Message?) {
        val card = message?.meta?.displayCard ?: return
        openCardImage(card.image ?: return, card.title)
    }

    /** Opens the image of a card's element ([position] in the display card's elements) full screen. */
    fun openCardElementImage(message: Message?, position: Int) {
        val element = message?.meta?.displayCard?.elements?.getOrNull(position) ?: return
        openCardImage(element.image ?: return, element.title)
    }

    /** The bot-card image viewer on [image] under [title]; it reads its image, file name and title from its statics. */
    private fun openCardImage(image: String, title: String?) {
        com.zoho.livechat.android.ViewBotCardImageActivity.c0 = image
        com.zoho.livechat.android.ViewBotCardImageActivity.d0 = android.net.Uri.parse(image).lastPathSegment
        com.zoho.livechat.android.ViewBotCardImageActivity.b0 = title
        startActivity(Intent(requireContext(), com.zoho.livechat.android.ViewBotCardImageActivity::class.java))
    }

    /**
     * Sends [text] as the visitor's message of [type] (the chat's context, e.g. a suggestion or a
     * skip): while the form is asked in a chat not yet started, as the answer to its question; once
     * the form is done the chat starts with its question.
     */
    fun sendContextMessage(text: String, type: MessageType) {
        val chatId = chatId
        if (formAsked && chatId != null) {
            // A department gone offline meanwhile leaves the chat as missed; the screen shows it as it stands.
            viewModel.sendContextMessage(chatId, text, type, { chat?.question?.let { handleNewChatRequest(it) } }, { loadChat() })
        } else if (type == MessageType.Text) sendUserText(text) else sendTextMessage(text, type, text, null)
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

    /**
     * The long press on a message: the actions it allows (copy, reply, edit, delete, retry, as the
     * brand and the message's state allow them) in the message-actions sheet; a lone copy is done at once.
     */
    fun showMessageActions(message: Message) {
        val sheet = ChatFragmentTask(2, this)() as app.chat.actions.MessageActionsBottomSheet
        sheet.chat = LiveChatUtil.getChat(chatId) ?: chat
        sheet.message = message
        val position = adapter?.items?.indexOfFirst { it?.id == message.id } ?: -1
        val anchor = layoutManager?.findViewByPosition(position) ?: chatViewHolder.messageList
        val canReply = viewModel.isActionEnabled(app.message.MessageAction.Reply)
        val canEdit = viewModel.isActionEnabled(app.message.MessageAction.Edit)
        val canDelete = viewModel.isActionEnabled(app.message.MessageAction.Delete)
        lifecycleScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            app.chat.actions.MessageActionsLoader(sheet, canReply, canEdit, canDelete, childFragmentManager, chatId ?: "", anchor).load()
        }
    }

    /** The chat is started in [department] (the visitor's pick): its first message goes there. */
    fun onDepartmentSelected(department: com.zoho.livechat.android.modules.core.domain.entities.Channel.Department) {
        val id = department.id ?: return
        c0 = (c0 ?: Bundle()).apply { putString("department_id", id) }
        chat?.takeIf { it.visitorid == null }?.deptid = id
    }

    /** The long press on a message row (MessageLongClickListener). */
    fun onMessageLongClicked(message: Message) = showMessageActions(message)

    /**
     * A failed message is sent again; the question of a chat that could not start starts it again
     * (the question's row is stored anew under the same key, which the start reads).
     */
    fun retryFailedMessage(message: Message) {
        if (chat?.visitorid == null && message.messageType == MessageType.Question) {
            chat = null
            handleNewChatRequest(message.content ?: return)
            return
        }
        // A file over the size limit is told (ChatActionHandler 6), on the main thread.
        viewModel.retrySendingMessage(message) { overLimit -> view?.post { ChatActionHandler(6, this).invoke(overLimit) } }
    }

    /** Whether the "powered by" badge shows under the input ([updateAdvertiseBadge]). */
    @JvmField var advertiseBadgeShown: Boolean = false

    /** The input's helper, set up for the chat's sends and voice notes (ChatFragmentTask 3). */
    private val uiHelperLazy = lazy { ChatFragmentTask(3, this)() as app.chat.ui2.ChatUiHelper }

    fun getUiHelper(): app.chat.ui2.ChatUiHelper = uiHelperLazy.value

    /** The visitor's typed answer to the chat's form question goes out ([isTriggered]: a triggered chat's). */
    fun sendFormMessage(isTriggered: Boolean) {
        val text = chatViewHolder.messageInput.text.toString().trim()
        if (text.isEmpty()) return
        val isFormMode = viewModel.getCurrentFormMessage() != null
        // The answer goes out and the input and draft are emptied (FormSubmitCoroutine).
        val answer = kotlin.jvm.internal.Ref.ObjectRef<String?>().apply { element = text }
        val submitted = kotlin.jvm.internal.Ref.BooleanRef().apply { element = true }
        // The input is emptied once the answer is taken (ChatActionHandler 1).
        @Suppress("UNCHECKED_CAST")
        val onResult = ChatActionHandler(1, this) as (Boolean) -> Unit
        lifecycleScope.launch { formSubmitCoroutine(onResult, submitted, this@ChatFragment, isFormMode, answer, kotlin.jvm.internal.Ref.ObjectRef()) }
    }

    /** Opens the pre-chat form's screen for this chat ([isTriggered]: a triggered chat's). */
    fun openForm(isTriggered: Boolean) {
        val context = context ?: return
        startActivity(Intent(context, com.zoho.livechat.android.modules.common.ui.activities.PreChatFormActivity::class.java)
            .putExtra("chid", chatId ?: "temp_chid").putExtra("acknowledgement_key", conversationId).putExtra("is_triggered_chat", isTriggered))
    }

    /**
     * The form's questions are asked in the conversation (a conversation-type form); [message] waits
     * for them. Once the form's current question is added, OngoingConversationDraftAction loads the
     * draft and marks the question asked.
     */
    fun openConversationForm(message: Message?) {
        val chat = chat ?: return
        val formMessage = viewModel.getCurrentFormMessage() ?: return
        viewModel.addFormMessageAsync(chat, formMessage, false, OngoingConversationDraftAction(this, formMessage) as () -> Unit)
    }

    /** A message of the visitor's with [text] in [chat] (sent now), for the list or the form; null without a chat. */
    fun createMessage(chat: SalesIQChat?, text: String?): Message? =
        app.chat.messages2.ChatMessageHelper.createMessage(chat, text, null, null, null, null, MessageType.Text, DeliveryStatus.Sent, null)

    /** The visitor's answer to the chat's form question goes to the form ([sendContextMessage]). */
    fun submitInputCardValue(text: String) = sendContextMessage(text, MessageType.Text)

    /** The visitor's typed answer goes out as their text. */
    fun sendRespondedMessage(text: String, id: String?) = sendUserText(text)

    /**
     * The message replied to or edited ([message]) over the input: the panel opens to its height
     * (ResizeAnimationListener), then shows the message (CollapseMessageAnimatorListener); without
     * one it closes.
     */
    fun showMessagePreview(message: Message?) {
        val panel = view?.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.siq_chat_reply_layout) ?: return
        // A resize still running ends first (a close's end leaves the panel gone).
        previewAnimator?.cancel()
        if (message == null) {
            if (panel.visibility != View.VISIBLE) return
            // The panel closes to no height (kinds 1: no scroll to the newest message), then goes;
            // its frames moved the input and hid the divider as an opening's do, so both come back.
            previewAnimator = android.animation.ValueAnimator.ofInt(panel.height, 0).apply {
                duration = 200
                addUpdateListener(ResizeAnimationListener(panel, 1, this@ChatFragment, 0, chatViewHolder))
                addListener(CollapseMessageAnimatorListener(panel, 1, this@ChatFragment, null, chatViewHolder))
                addListener(object : android.animation.AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: android.animation.Animator) {
                        panel.visibility = View.GONE
                        setConstraintBias(0.0f)
                        chatViewHolder.divider.visibility = View.VISIBLE
                    }
                })
                start()
            }
            return
        }
        loadAttachmentPreview(message, chatViewHolder)
        if (panel.visibility == View.VISIBLE) return
        panel.visibility = View.VISIBLE
        val width = (panel.parent as View).width
        panel.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val height = panel.measuredHeight
        panel.layoutParams.height = 0
        panel.requestLayout()
        previewAnimator = android.animation.ValueAnimator.ofInt(0, height).apply {
            duration = 200
            addUpdateListener(ResizeAnimationListener(panel, 0, this@ChatFragment, height, chatViewHolder))
            addListener(CollapseMessageAnimatorListener(panel, 0, this@ChatFragment, message, chatViewHolder))
            start()
        }
    }

    /** The reply/edit panel's running resize. */
    private var previewAnimator: android.animation.ValueAnimator? = null

    /** A panel over the input changed its height: the newest message stays in view. */
    fun onPanelResized() {
        if (followsNewMessages) scrollToBottom()
    }

    /** Moves the input row by [bias] (see [setConstraintBias]). */
    fun updateBottomOffset(bias: Float) = setConstraintBias(bias)

    /** The queue's waiting time ([waitingTime] seconds from [startTime]) in the footer (ChatViewRunnable). */
    fun updateQueueStatus(startTime: Long, waitingTime: Int) = startCountdown(startTime, waitingTime)

    /** The bot's input card over the input goes (or an ended chat's reopen help was tapped); the input takes the visitor's text again. */
    fun closeInputCard() {
        isBotFormShown = false
        isFormAlertShown = false
        reopening = chat?.status == 4
        chatViewHolder.inputLayout.visibility = View.VISIBLE
        updateChatInputState()
    }

    /** Sends [file] as an attachment of this chat named [fileName], with the message id [messageId] (else now). */
    fun uploadAttachment(stream: java.io.InputStream? = null, file: java.io.File?, mimeType: String?, fileSize: Long,
                         fileName: String?, messageId: Long?, mask: Int = 0) =
        uploadAttachment(this, stream, file, mimeType, fileSize, fileName, messageId ?: TimeUtils.now(), mask)

    /** The bot's file-upload card: the file picker for the files the card asks for. */
    fun pickCardFiles(message: Message) {
        val multiple = (message.meta?.inputCard?.maximumSelection ?: 1) > 1
        val intent = android.content.Intent(android.content.Intent.ACTION_GET_CONTENT).setType("*/*")
            .addCategory(android.content.Intent.CATEGORY_OPENABLE)
            .putExtra(android.content.Intent.EXTRA_ALLOW_MULTIPLE, multiple)
        cardFilesLauncher.launch(intent)
    }

    /** The request log's entries in their dialog ([RequestLogDialogJob]), whose send button sends them. */
    @Suppress("UNCHECKED_CAST")
    suspend fun processChatListCoroutine(entries: List<Any?>) {
        context ?: return
        kotlinx.coroutines.coroutineScope(RequestLogDialogJob(this, ArrayList(entries), null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    /** The positions the list jumped from (to a replied message), newest last, for the way back. */
    @JvmField val scrollPositionsHolder: Lazy<LazyListHolder> = lazyListHolder

    /** Set while the image viewer opened from a chat image is in front (the screen keeps its input state). */
    @JvmField var isFormInputActive: Boolean = false

    /** The chat image the viewer was last opened from. */
    @JvmField var attachmentIcon: android.widget.ImageView? = null

    // The permissions' and pickers' results go to ChatFragmentCallbacks (0: the camera's permission,
    // 1: the microphone's, 2: the bot's file-upload card's files, 3: a picked file, 5: the photo taken).

    @Suppress("UNCHECKED_CAST")
    private fun <T> resultCallbacks(kind: Int) =
        ChatFragmentCallbacks(kind, this) as androidx.activity.result.ActivityResultCallback<T>

    /** The camera's permission, asked from the attachment menu. */
    private val cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), resultCallbacks(0))

    /** The attachment menu while it shows. */
    private var attachmentMenu: android.app.Dialog? = null

    /** The attach control's menu: take a photo, or pick a file on the system's picker. */
    private fun showAttachmentMenu() {
        val options = arrayListOf(com.zoho.livechat.android.models.e_2(getString(R.string.livechat_attachment_file), R.drawable.ic_salesiq_file_filled))
        if (cameraShown()) options.add(0, com.zoho.livechat.android.models.e_2(getString(R.string.livechat_attachment_camera), R.drawable.salesiq_vector_image))
        val list = RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = app.chat.adapter.MultiTypeAdapter(this@ChatFragment, options, 0)
        }
        attachmentMenu = com.google.android.material.bottomsheet.BottomSheetDialog(requireContext()).apply { setContentView(list); show() }
    }

    /** Whether the attachment menu offers the camera (the app shows media capture). */
    private fun cameraShown() = LiveChatUtil.isChatComponentShown(chatui.ChatComponent.mediaCapture)

    /** The attachment menu's row at [position]: 0 the camera where it is offered (once it may be used), else the file picker. */
    fun onAttachmentOptionSelected(position: Int) {
        if (position == 0 && cameraShown()) {
            attachmentMenu?.dismiss()
            cameraPermissionLauncher.launch(android.Manifest.permission.CAMERA)
        } else {
            DialogAction(4, this).onClick(attachmentMenu, 0)
        }
    }

    /** The microphone's permission, asked when the record control is first held. */
    private val micPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), resultCallbacks(1))

    /** The file picker of the bot's file-upload card. */
    private val cardFilesLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), resultCallbacks(2))

    /** The camera, its photo written to [audio.playback.CallState.mediaUri]. */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), resultCallbacks(5))

    /** The chat's newest message. */
    val lastMessage: Message? get() = adapter?.items?.firstOrNull { it != null }

    /**
     * A message of the visitor's carrying [file] (a copy of the picked one, [size] bytes, [mimeType])
     * named [fileName] under the id [id], for sending; null without a started chat.
     */
    fun createAttachmentMessage(file: java.io.File, mimeType: String?, size: Long, fileName: String?, id: Long): Message? {
        val chat = chat ?: return null
        val type = when {
            mimeType?.startsWith("image") == true -> MessageType.Image
            mimeType?.startsWith("video") == true -> MessageType.Video
            mimeType?.startsWith("audio") == true -> MessageType.Audio
            else -> MessageType.File
        }
        return Message(
            chat.convID, chat.visitorid, chat.chid ?: return null, type, DeliveryStatus.Uploading, id.toString(), null, null, null,
            null, id, id, chat.visitorid, null, null,
            attachment = Message.Attachment(type = mimeType, fileName = fileName, size = size, url = file.absolutePath, contentType = mimeType),
            extras = Message.Extras(localFilePath = file.absolutePath, localFileName = file.name, localFileSize = size,
                contentType = app.message.ContentType.Attachment)
        )
    }

    /** Whether the keyboard shows. */
    fun isKeyboardVisible(): Boolean =
        view?.let { androidx.core.view.ViewCompat.getRootWindowInsets(it) }?.isVisible(androidx.core.view.WindowInsetsCompat.Type.ime()) == true

    /** The camera may be used: a photo is taken into a new cache file. */
    fun onCameraGranted() {
        val context = context ?: return
        val file = java.io.File(context.cacheDir, "IMG_${TimeUtils.now()}.jpg")
        val uri = contentUri(context, file)
        audio.playback.CallState.mediaUri = uri
        cameraLauncher.launch(Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE).putExtra(android.provider.MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION))
    }

    /** The photo taken ([audio.playback.CallState.mediaUri]) copied into the chat's cache directory; null when it can't be read. */
    fun cacheMediaFile(): java.io.File? {
        val uri = audio.playback.CallState.mediaUri ?: return null
        val stream = openAttachmentStream(uri) ?: return null
        val name = audio.playback.ChatFileManager.getFileNameFromUri(uri)
        return audio.playback.ChatFileManager.writeFileToCacheDirectory(stream, audio.playback.ChatFileManager.getFileName(name, TimeUtils.now()))
    }

    /** Starts a conversation with [question] (the text of the string [questionId]). */
    fun handleNewChatRequest(questionId: Int, question: String) = handleNewChatRequest(question)

    /** Sends [text] (the text of the string [textId]) in the started conversation. */
    fun sendMessage(textId: Int, text: String) = sendMessage(text, null)

    /** Sends [question] (the text of the string [questionId]) as the visitor's text. */
    fun submitQuestion(questionId: Int, question: String) = sendUserText(question)

    /**
     * The consent the portal asks for a chat joined here ([consentConfig] 1 informs, 2 asks to accept,
     * declining leaves the chat), once.
     */
    fun checkChatGdprConsent(chat: SalesIQChat?, consentConfig: Int) {
        if (chat == null || consentConfig == 0 || LiveChatUtil.isChatConsentGiven()) return
        val builder = chatConsentDialog(2)
        if (consentConfig == 2) {
            // Declining leaves the chat missed, its question dropped (ChatStatusDialogListener 1), and the screen.
            builder.setPositiveButton(R.string.livechat_gdpr_chatconsent_accept, ChatStatusDialogListener(this, chat))
                .setNegativeButton(R.string.livechat_gdpr_chatconsent_decline) { d, w -> ChatStatusDialogListener(chat, this).onClick(d, w); DialogAction(2, this).onClick(d, w) }
        } else {
            builder.setPositiveButton(R.string.livechat_gdpr_chatconsent_okay, ChatStatusDialogListener(this, chat))
        }
        dialog = showConsent(builder)
    }
}

/** The chat the fragment's ids name now is shown (after a form started or joined it). */
fun ChatFragment.ChatInitializer() {
    chat = LiveChatUtil.getChat(chatId)
    adapter?.chat = chat
    loadChat()
}
