package app.chat.messages2

import android.view.LayoutInflater
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bumptech.glide.c_2
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.cards.ChatCardViewHolder
import app.chat.cards.DisplayCardViewHolder
import app.chat.cards.EmailInputHolder
import app.chat.cards.FileMessageViewHolder
import app.chat.cards.InputCardHolder
import app.chat.cards.InputCardViewHolder
import app.chat.cards.InputUrlCard
import app.chat.cards.LinksCardHolder
import app.chat.cards.NameInputCardViewHolder
import app.chat.cards.PasswordInputCard
import app.chat.cards.PhoneInputViewHolder
import app.chat.cards.MessageViewHolder
import app.chat.cards.OptionsCardHolder
import app.chat.cards.RatingCard
import app.chat.cards.RichCardView
import app.message.MessageType
import app.chat4.ChatFragment
import com.appsbunches.alreefstore.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message

/**
 * The chat screen's message list adapter: one row per message, its view holder chosen by the
 * message's type, updated by differences when the chat's messages change.
 */
class MessageBinder(@JvmField val fragment: ChatFragment?) : RecyclerView.Adapter<app.chat.cards.BaseMessageHolder>() {
    /** The chat the rows belong to (its status decides what the rows offer). */
    @JvmField var chat: SalesIQChat? = fragment?.chat

    /** Where the rows hand their long presses and card actions (the chat screen). */
    @JvmField var cardListener: listeners.ChatCardListener? = fragment

    /** The messages shown, newest first (the list is laid out from the bottom). */
    @JvmField var messages: ArrayList<Message?> = ArrayList()

    val items: List<Message?> get() = messages

    /** Shows [newMessages], updating only the rows that changed. */
    fun submit(newMessages: List<Message?>) {
        // The chat as stored now (the operator's accept or the chat's end change what cards offer).
        fragment?.chatId?.let { id -> com.zoho.livechat.android.utils.LiveChatUtil.getChat(id) }?.let { chat = it }
        // The chat's last message is marked so that its card offers its input (an answered card's
        // input goes once a newer message comes).
        val lastIndex = newMessages.indexOfFirst { it != null }
        val updated = ArrayList(newMessages.mapIndexed { index, message ->
            if (message != null && message.isLastMessage != (index == lastIndex)) message.copy(isLastMessage = index == lastIndex) else message
        })
        val diff = DiffUtil.calculateDiff(MessageDiffCallback(messages, updated))
        messages = updated
        diff.dispatchUpdatesTo(this)
    }

    /** Binds every row again (after the chat's state changed). */
    fun refresh() {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = messages.size

    /**
     * The card type of the operator's or bot's messages and of the visitor's own files, images and
     * voice notes; the visitor's other messages (a card's answer too) are plain rows.
     */
    override fun getItemViewType(position: Int): Int {
        val message = messages[position] ?: return -1
        // A message its bot is still typing shows as the typing dots until its delay ends.
        if (message.isTyping) return TYPING
        val attachment = message.messageType == MessageType.Audio || message.messageType == MessageType.File || message.messageType == MessageType.Image || message.messageType == MessageType.Video
        // A drop-down question whose card offers phrases shows as the phrases card (its phrase answers the drop-down).
        if (message.messageType == MessageType.WidgetInputDropdown && !message.meta?.displayCard?.phrases.isNullOrEmpty() && !MessageViewHolder.isOwnMessage(message)) return PHRASES
        // The feedback card is the chat's, whoever's id it carries (the last message's sender).
        if (message.messageType == MessageType.Feedback) return MessageType.Feedback.ordinal
        // A shared location shows its map card on either side.
        if (message.messageType == MessageType.Location) return MessageType.Location.ordinal
        return if (MessageViewHolder.isOwnMessage(message) && !attachment) -1 else message.messageType?.ordinal ?: -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): app.chat.cards.BaseMessageHolder {
        val inflater = LayoutInflater.from(parent.context)
        fun card(layout: Int) = inflater.inflate(layout, parent, false) as ConstraintLayout
        val listener = fragment
        if (viewType == TYPING) {
            val view = inflater.inflate(R.layout.siq_item_typing_indicator, parent, false)
            return app.chat.cards.TypingIndicatorHolder(view).also {
                it.firstDot = view.findViewById(R.id.siq_typing_dot_1)
                it.secondDot = view.findViewById(R.id.siq_typing_dot_2)
                it.thirdDot = view.findViewById(R.id.siq_typing_dot_3)
            }
        }
        if (viewType == PHRASES) {
            val view = card(R.layout.siq_card_phrases)
            return app.chat.cards.PhrasesCardViewHolder(view, view.findViewById(R.id.siq_base_message_layout), listener, listener)
        }
        // A card's holder per message type, its layout inflated and the views its constructor
        // leaves to the adapter set; other messages are plain rows.
        return when (MessageType.entries.getOrNull(viewType)) {
            MessageType.WidgetSingleSelection, MessageType.WidgetMultiSelect -> {
                val view = card(R.layout.siq_card_options)
                OptionsCardHolder(view, view.findViewById(R.id.siq_base_message_layout), listener, MessageType.entries[viewType], listener)
            }
            MessageType.WidgetInputDropdown -> {
                val view = card(R.layout.siq_card_dropdown)
                ChatCardViewHolder(view, view.findViewById(R.id.siq_base_message_layout), listener, listener).also {
                    it.cardListener = listener
                }
            }
            // The input cards' fields scroll the chat to the bottom when they take the focus (InputFocusListener)
            // and when tapped again while they hold it, the keyboard coming back (ChatClickListener 3).
            MessageType.WidgetInputEmail -> {
                val view = card(R.layout.siq_card_input_email)
                EmailInputHolder(view, view.findViewById(R.id.siq_base_message_layout), listener, this, listener).also {
                    it.emailEditText.addTextChangedListener(it)
                    it.emailEditText.onFocusChangeListener = app.chat.ui.InputFocusListener(it.emailEditText, it, 1)
                    it.emailEditText.setOnClickListener(app.chat.cards.ChatClickListener(it, 3))
                }
            }
            MessageType.WidgetInputName -> {
                val view = card(R.layout.siq_card_input_name)
                NameInputCardViewHolder(view, view.findViewById(R.id.siq_base_message_layout), listener, this, listener).also {
                    it.contentLayout = it.bubbleLayout
                    it.nameInput.onFocusChangeListener = app.chat.ui.InputFocusListener(it.nameInput, it, 1)
                    it.nameInput.setOnClickListener(app.chat.cards.ChatClickListener(it, 3))
                }
            }
            MessageType.WidgetInputUrl -> {
                val view = card(R.layout.siq_card_input_url)
                InputUrlCard(view, view.findViewById(R.id.siq_base_message_layout), listener, this, listener).also {
                    it.contentLayout = view.findViewById(R.id.siq_base_message_layout)
                    it.urlInput.addTextChangedListener(it)
                    it.urlInput.onFocusChangeListener = app.chat.ui.InputFocusListener(it.urlInput, it, 1)
                    it.urlInput.setOnClickListener(app.chat.cards.ChatClickListener(it, 3))
                }
            }
            MessageType.WidgetInputPassword -> {
                val view = card(R.layout.siq_card_input_password)
                PasswordInputCard(view, view.findViewById(R.id.siq_base_message_layout), listener, this, listener).also {
                    it.contentLayout = view.findViewById(R.id.siq_base_message_layout)
                    it.passwordEditText.addTextChangedListener(it)
                    it.passwordEditText.onFocusChangeListener = app.chat.ui.InputFocusListener(it.passwordEditText, it, 1)
                    it.passwordEditText.setOnClickListener(app.chat.cards.ChatClickListener(it, 3))
                }
            }
            MessageType.WidgetInputTelephone -> {
                val view = card(R.layout.siq_card_input_phone)
                PhoneInputViewHolder(view, view.findViewById(R.id.siq_base_message_layout), listener, this, listener).also {
                    it.phoneEdit.addTextChangedListener(it)
                    it.phoneEdit.onFocusChangeListener = app.chat.ui.InputFocusListener(it.phoneEdit, it, 1)
                    it.phoneEdit.setOnClickListener(app.chat.cards.ChatClickListener(it, 3))
                }
            }
            MessageType.WidgetSingleProduct -> {
                val view = card(R.layout.siq_card_rich)
                RichCardView(view, view.findViewById(R.id.siq_base_message_layout), listener).also {
                    it.contentLayout = view.findViewById(R.id.siq_base_message_layout)
                }
            }
            MessageType.WidgetCalendar, MessageType.WidgetRangeCalendar -> {
                val view = card(R.layout.siq_card_input_picker)
                InputCardViewHolder(view).also {
                    it.contentLayout = view.findViewById(R.id.siq_base_message_layout)
                    it.actionListener = listener
                    it.messageListener = listener
                    it.cardImage = view.findViewById(R.id.siq_chat_card_image)
                    it.inputContainer = view.findViewById(R.id.siq_chat_card_input_picker_parent)
                    it.labelView = view.findViewById(R.id.siq_chat_card_input_picker_label)
                    it.timeView = view.findViewById(R.id.siq_chat_card_input_picker_time)
                }
            }
            MessageType.WidgetLocation -> {
                val view = card(R.layout.siq_card_input_picker)
                InputCardHolder(view).also {
                    it.contentLayout = view.findViewById(R.id.siq_base_message_layout)
                    it.chatPresenter = listener
                    it.chatActionListener = listener
                    it.image = view.findViewById(R.id.siq_chat_card_image)
                    it.inputLayout = view.findViewById(R.id.siq_chat_card_input_picker_parent)
                    it.labelView = view.findViewById(R.id.siq_chat_card_input_picker_label)
                }
            }
            MessageType.WidgetTimeslots, MessageType.WidgetDateTimeslots -> {
                val view = card(R.layout.siq_card_input_picker)
                app.chat.cards.DisplayCardViewHolder2(view).also {
                    it.contentLayout = view.findViewById(R.id.siq_base_message_layout)
                    it.cardListener = listener
                    it.listener = listener
                    it.actionListener = listener
                    it.cardImage = view.findViewById(R.id.siq_chat_card_image)
                    it.inputButton = view.findViewById(R.id.siq_chat_card_input_picker_parent)
                    it.inputButtonLabel = view.findViewById(R.id.siq_chat_card_input_picker_label)
                }
            }
            MessageType.WidgetLinks -> {
                val view = card(R.layout.siq_card_links)
                LinksCardHolder(view, view.findViewById(R.id.siq_base_message_layout), listener).also {
                    it.contentLayout = view.findViewById(R.id.siq_base_message_layout)
                }
            }
            MessageType.WidgetImage -> {
                val view = card(R.layout.siq_card_carousel)
                DisplayCardViewHolder(view, view.findViewById(R.id.siq_base_message_layout), listener)
            }
            MessageType.WidgetMultipleProduct -> {
                val view = card(R.layout.siq_card_multiple_product)
                app.chat.cards.MultipleProductViewHolder(view, view.findViewById(R.id.siq_base_message_layout), listener)
            }
            MessageType.WidgetStarRating -> {
                val view = card(R.layout.siq_card_rating)
                RatingCard(view).also { holder ->
                    holder.contentLayout = view.findViewById(R.id.siq_base_message_layout)
                    holder.cardListener = listener
                    holder.stateHolder = listener
                    holder.ratingContainer = view.findViewById(R.id.siq_rating_container)
                    holder.ratingLayouts = Array(10) { view.findViewById<RelativeLayout>(STAR_PARENTS[it]) }
                    holder.starViews = Array(10) { view.findViewById<ImageView>(STARS[it]) }
                    holder.timeView = view.findViewById(R.id.siq_rating_timetextview)
                    holder.displayImage = view.findViewById(R.id.siq_chat_card_image)
                }
            }
            MessageType.WidgetSlider, MessageType.WidgetRangeSlider -> {
                val view = card(R.layout.siq_card_slider)
                app.chat.cards.SliderCardViewHolder(view).also { holder ->
                    holder.contentLayout = view.findViewById(R.id.siq_base_message_layout)
                    holder.bubbleLayout = holder.contentLayout
                    holder.cardListener = listener
                    holder.listener = listener
                    holder.inputType = MessageType.entries[viewType]
                    holder.cardImage = view.findViewById(R.id.siq_chat_card_image)
                    // The card's image opens in the bot-card image viewer.
                    holder.cardImage.setOnClickListener(app.chat.ui.ClickDispatcher(holder, listener, 18))
                    holder.sliderContainer = view.findViewById(R.id.siq_slider_container)
                    holder.slider = view.findViewById(R.id.siq_slider)
                    holder.rangeSlider = view.findViewById(R.id.siq_range_slider)
                    holder.labelsContainer = view.findViewById(R.id.siq_slider_labels)
                    holder.minLabel = view.findViewById(R.id.siq_slider_min)
                    holder.maxLabel = view.findViewById(R.id.siq_slider_max)
                    holder.selectedValueText = view.findViewById(R.id.siq_slider_selected_value)
                    holder.timeText = view.findViewById(R.id.siq_msg_time)
                    holder.slider.addOnChangeListener(app.chat.cards.SliderChangeListener(holder, 0)::onValueChange)
                    holder.rangeSlider.addOnChangeListener(app.chat.cards.SliderChangeListener(holder, 1)::onValueChange)
                    // The send answers with the chosen value (or range) as the card's type (OperationClickListener's default).
                    view.findViewById<View>(R.id.siq_slider_send)
                        .setOnClickListener(app.chat.actions.OperationClickListener(holder, listener, holder.inputType, 3))
                }
            }
            MessageType.File, MessageType.Video -> {
                val view = inflater.inflate(R.layout.siq_item_file, parent, false)
                FileMessageViewHolder(view, listener).also {
                    it.fileIcon = view.findViewById(R.id.siq_file_icon)
                    it.fileContainer = view.findViewById(R.id.siq_file_container)
                    it.actionBackgroundOne = view.findViewById(R.id.siq_file_action_one)
                    it.actionBackgroundTwo = view.findViewById(R.id.siq_file_action_two)
                    it.progressIndicator = view.findViewById(R.id.siq_file_progress)
                    it.actionIcon = view.findViewById(R.id.siq_file_action_icon)
                    it.fileNameView = view.findViewById(R.id.siq_file_name)
                    it.fileSizeView = view.findViewById(R.id.siq_file_size)
                    it.fileTypeView = view.findViewById(R.id.siq_file_type)
                    it.separatorView = view.findViewById(R.id.siq_file_separator)
                    it.commentIcon = view.findViewById(R.id.siq_file_comment_icon)
                    it.messageListener = listener
                    it.bodyTextView = view.findViewById(R.id.siq_message_text)
                    it.timeTextView = view.findViewById(R.id.siq_msg_time)
                    it.backgroundView = view.findViewById(R.id.siq_file_background)
                    it.cardContainer = view.findViewById(R.id.siq_file_background)
                    it.backgroundView.setOnLongClickListener(it.createLongClickListener())
                    // The action icon downloads, stops the download or resends (ClickDispatcher 4).
                    it.actionIcon.setOnClickListener(app.chat.ui.ClickDispatcher(it, listener, 4))
                }
            }
            MessageType.Audio -> {
                val view = inflater.inflate(R.layout.siq_item_audio, parent, false)
                app.chat.cards.AudioMessageViewHolder(view, listener).also {
                    it.actionIcon = view.findViewById(R.id.siq_audio_action_icon)
                    it.actionContainer = view.findViewById(R.id.siq_audio_action)
                    it.cancelContainer = view.findViewById(R.id.siq_audio_cancel)
                    it.bubbleLayout = view.findViewById(R.id.siq_audio_bubble)
                    it.timeText = view.findViewById(R.id.siq_msg_time)
                    it.statusIcon = view.findViewById(R.id.siq_audio_status_icon)
                    it.footerLayout = view.findViewById(R.id.siq_audio_footer)
                    it.nameText = view.findViewById(R.id.siq_msg_sender)
                    it.durationText = view.findViewById(R.id.siq_audio_duration)
                    it.playPauseIcon = view.findViewById(R.id.siq_audio_play_icon)
                    it.playContainer = view.findViewById(R.id.siq_audio_play)
                    it.seekBar = view.findViewById(R.id.siq_audio_seekbar)
                    it.progressIndicator = view.findViewById(R.id.siq_audio_progress)
                    it.bubbleLayout.setOnLongClickListener(it.createLongClickListener())
                    // The cancel area's icon stops the download or resends (ClickDispatcher 6).
                    it.actionIcon.setOnClickListener(app.chat.ui.ClickDispatcher(it, listener, 6))
                }
            }
            MessageType.RequestLog -> app.chat.cards.RequestLogHolder(inflater.inflate(R.layout.siq_item_request_log, parent, false)).also {
                it.infoView = it.itemView.findViewById(R.id.siq_request_log_info)
                it.logPresenter = listener
            }
            MessageType.InlineForm -> app.chat.cards.InlineFormViewHolder(inflater.inflate(R.layout.siq_item_inline_form, parent, false)).also {
                it.inlineButton = it.itemView.findViewById(R.id.siq_inline_form_button)
                it.formCallback = listener
            }
            MessageType.Article -> {
                val view = card(R.layout.siq_card_resource)
                app.chat.cards.ResourceCardHolder(view, view.findViewById(R.id.siq_base_message_layout), listener, listener)
            }
            MessageType.WidgetArticles -> {
                val view = card(R.layout.siq_card_articles)
                app.chat.cards.ArticleCardHolder(view, view.findViewById(R.id.siq_base_message_layout), listener)
            }
            MessageType.Feedback -> app.chat.cards.FeedbackCard(inflater.inflate(R.layout.siq_card_feedback, parent, false)).also {
                it.thankingView = it.itemView.findViewById(R.id.siq_feedback_thanking_view)
                it.cardListener = listener
                // The rating's face opens the rating dialog for it again (ChatClickListener 4).
                it.ratingIconContainer.setOnClickListener(app.chat.cards.ChatClickListener(it, 4))
            }
            MessageType.WidgetFileUpload -> {
                val view = card(R.layout.siq_card_file_upload)
                app.chat.cards.BotFileUploadHolder(view, view.findViewById(R.id.siq_base_message_layout), listener).also {
                    it.contentLayout = view.findViewById(R.id.siq_base_message_layout)
                }
            }
            MessageType.Location -> app.chat.cards.WidgetCardHolder(inflater.inflate(R.layout.siq_card_location, parent, false)).also {
                it.image = it.itemView.findViewById(R.id.siq_chat_card_image)
            }
            MessageType.Image -> app.chat.cards.AudioMessageHolder(inflater.inflate(R.layout.siq_item_image, parent, false), listener).also {
                it.imageView.setOnLongClickListener(it.createLongClickListener())
            }
            // A long press on a message row (its text, which takes touches for its links, too) offers the message's actions.
            else -> MessageViewHolder(inflater.inflate(R.layout.siq_item_message, parent, false), listener).also {
                val onLongClick = MessageLongClickListener(this, it)
                it.itemView.setOnLongClickListener(onLongClick)
                it.itemView.findViewById<View>(R.id.siq_message_text).setOnLongClickListener(onLongClick)
                it.actionListener = listener
                it.itemView.findViewById<View>(R.id.siq_message_skip).setOnClickListener(app.chat.cards.ChatClickListener(it, 1))
            }
        }
    }

    override fun onBindViewHolder(holder: app.chat.cards.BaseMessageHolder, position: Int) {
        messages[position]?.let {
            holder.bind(chat, it)
            // The slider card binds its own views under its name for the binding (bindData).
            (holder as? app.chat.cards.SliderCardViewHolder)?.bindData(chat, it)
            // The feedback card shows its response text, not the message's (it has none), and no sender.
            (holder as? app.chat.cards.FeedbackCard)?.bindMessage(chat, it)
            if (holder.javaClass == MessageViewHolder::class.java) {
                showCardImage(holder, it)
                showSuggestions(holder, it)
                showSkip(holder, it)
            }
        }
    }

    /**
     * A message's card image (its display card's), under its text: a tap opens it (ActionClickListener
     * 4; 11 for a bot's input card, which has no card of its own here).
     */
    private fun showCardImage(holder: app.chat.cards.BaseMessageHolder, message: Message) {
        val image = holder.itemView.findViewById<ImageView>(R.id.siq_chat_card_image) ?: return
        val url = message.meta?.displayCard?.image
        image.visibility = if (url == null) View.GONE else View.VISIBLE
        if (url == null) return
        images.ImageLoader.load(image, url, 10f)
        image.setOnClickListener(app.chat.cards.ActionClickListener(holder, message, if (message.meta?.inputCard != null) 11 else 4))
    }

    /** A bot question's suggestions, in a row under it while it is the last message of a chat not ended. */
    private fun showSuggestions(holder: app.chat.cards.BaseMessageHolder, message: Message) {
        val list = holder.recyclerView ?: return
        val suggestions = message.meta?.suggestions?.takeIf { message.isLastMessage && chat?.status != 4 }
        list.visibility = if (suggestions.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (suggestions.isNullOrEmpty()) return
        holder.cardActionListener = fragment
        list.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(list.context, RecyclerView.HORIZONTAL, false)
        // The bot's suggestions card is answered with the tapped suggestion (MultiTypeAdapter 2,
        // SuggestionClickListener 1); a form question's suggestions are sent as the visitor's text.
        list.adapter = if (message.messageType == MessageType.WidgetSuggestions) app.chat.adapter.MultiTypeAdapter(holder, suggestions.map { it.b() }, 2)
        else app.chat.cards.BotSuggestionsAdapter(holder, suggestions)
    }

    /** A skippable form question's Skip, while it is the last message: tapped, it answers the question with Skip (ChatClickListener 1). */
    private fun showSkip(holder: app.chat.cards.BaseMessageHolder, message: Message) {
        holder.sendPending = message.meta?.isFormMessage == true && message.meta?.isSkippable == true && message.isLastMessage
        holder.itemView.findViewById<View>(R.id.siq_message_skip).visibility = if (holder.sendPending) View.VISIBLE else View.GONE
    }

    /** A typing row's dots, whose set starts itself again at each end, stop when the row leaves the list. */
    override fun onViewDetachedFromWindow(holder: app.chat.cards.BaseMessageHolder) {
        (holder as? app.chat.cards.TypingIndicatorHolder)?.animatorSet?.run {
            removeAllListeners()
            cancel()
        }
    }

    override fun onBindViewHolder(holder: app.chat.cards.BaseMessageHolder, position: Int, payloads: MutableList<Any>) {
        val message = messages[position]
        // A status change alone rebinds only the status line (the diff names only the status when the
        // last-message flag changed with it, and that flag decides what a card offers).
        if (message != null && payloads.isNotEmpty() && holder.message?.isLastMessage == message.isLastMessage && payloads.all { (it as? List<*>)?.firstOrNull() == MessageChangePayload.StatusChange }) {
            holder.message = message
            // The row's actions and image read these (a failed message's Resend among them).
            holder.currentMessage = message
            holder.boundMessage = message
            holder.bindMessageStatus(message)
            return
        }
        onBindViewHolder(holder, position)
    }

    /** The text typed into the shown input card ("value"), kept while its row is rebound; null when none. */
    @JvmField var inputValues: java.util.Hashtable<String, String>? = null

    companion object : formatting.MessageBinderCompanion() {
        /** The view type of the phrases card (a drop-down question offering phrases). */
        private const val PHRASES = 1000
        private const val TYPING = 1001

        private val STAR_PARENTS = intArrayOf(
            R.id.siq_rating_star_parent_1, R.id.siq_rating_star_parent_2, R.id.siq_rating_star_parent_3, R.id.siq_rating_star_parent_4,
            R.id.siq_rating_star_parent_5, R.id.siq_rating_star_parent_6, R.id.siq_rating_star_parent_7, R.id.siq_rating_star_parent_8,
            R.id.siq_rating_star_parent_9, R.id.siq_rating_star_parent_10
        )
        private val STARS = intArrayOf(
            R.id.siq_rating_star_1, R.id.siq_rating_star_2, R.id.siq_rating_star_3, R.id.siq_rating_star_4, R.id.siq_rating_star_5,
            R.id.siq_rating_star_6, R.id.siq_rating_star_7, R.id.siq_rating_star_8, R.id.siq_rating_star_9, R.id.siq_rating_star_10
        )

        /** The message list's measured width, which rows size their bubbles by. */
        @JvmField var listWidth: Int = 0

        /** The screen height, which tall rows are limited by. */
        @JvmField var screenHeight: Int = 0

        // The cards' content binders: the message's text (its formatted content when it has one) in
        // the card's text view, links clickable, in the operator's or the visitor's text colour;
        // no text hides the view. isOld (not the chat's last message) changes nothing here.

        @JvmStatic
        @JvmOverloads
        fun bind(view: TextView?, content: String?, message: Message, incoming: Boolean, isOld: Boolean = false) =
            showContent(view, content, message, incoming)

        @JvmStatic
        @JvmOverloads
        fun bindContent(view: TextView?, content: String?, message: Message, incoming: Boolean, isOld: Boolean = false) =
            showContent(view, content, message, incoming)

        @JvmStatic
        fun bindContentWithOption(view: TextView?, content: String?, message: Message, incoming: Boolean, isOld: Boolean) =
            showContent(view, content, message, incoming)

        @JvmStatic
        fun bindMessageText(view: TextView?, content: String?, message: Message, incoming: Boolean, isOld: Boolean) =
            showContent(view, content, message, incoming)

        @JvmStatic
        @JvmOverloads
        fun bindText(view: TextView?, content: String?, message: Message, incoming: Boolean, isOld: Boolean = false) =
            showContent(view, content, message, incoming)

        @JvmStatic
        fun renderContent(view: TextView?, content: String?, message: Message, incoming: Boolean, isOld: Boolean) =
            showContent(view, content, message, incoming)

        @JvmStatic
        fun renderText(view: TextView?, content: String?, message: Message, incoming: Boolean) =
            showContent(view, content, message, incoming)

        @JvmStatic
        fun setContent(view: TextView?, content: String?, message: Message, incoming: Boolean, isOld: Boolean) =
            showContent(view, content, message, incoming)

        @JvmStatic
        fun setMessageText(view: TextView?, content: String?, message: Message, incoming: Boolean) =
            showContent(view, content, message, incoming)

        /** Renders card texts (titles, subtitles, descriptions) with their links clickable. */
        @JvmField val textRenderer = TextRenderer()

        @JvmField val formatter = textRenderer

        @JvmStatic
        fun setMessageContent(view: TextView?, content: String?, message: Message, incoming: Boolean) =
            showContent(view, content, message, incoming)

        @JvmStatic
        fun setInputMessageContent(view: TextView?, content: String?, message: Message, incoming: Boolean, isOld: Boolean) =
            showContent(view, content, message, incoming)

        /** The message's text as the card shows it (its formatted content when it has one). */
        @JvmStatic
        fun bind(context: android.content.Context?, content: String?, message: Message, listener: Any?, isOld: Boolean): CharSequence? =
            if (content == message.content) message.formattedContent ?: content else content

        /** The info line of a request-log row: [text] naming the operator who asked (e.g. "Send the app log to Sara"). */
        @JvmStatic
        fun bindInfoMessage(chat: SalesIQChat?, text: String?, message: Message, state: Int): String? =
            text?.let { String.format(it, message.displayName ?: chat?.attenderName ?: "") }

        private fun showContent(view: TextView?, content: String?, message: Message, incoming: Boolean) {
            view ?: return
            val text = if (content == message.content) message.formattedContent ?: content else content
            if (text.isNullOrEmpty()) {
                view.visibility = View.GONE
                return
            }
            view.visibility = View.VISIBLE
            view.text = text
            view.movementMethod = LinkMovementMethod.getInstance()
            val colour = if (incoming) R.attr.siq_chat_message_textcolor_operator else R.attr.siq_chat_message_textcolor_visitor
            view.setTextColor(c_2.y0(view.context, colour))
        }
    }

    /** Shows a card's text in a view: HTML-free text, links tappable, in the operator's text colour when [incoming]. */
    class TextRenderer {
        fun render(view: TextView?, message: Message, text: String?, incoming: Boolean, isOld: Boolean, links: Boolean) {
            view ?: return
            if (text.isNullOrEmpty()) {
                view.visibility = View.GONE
                return
            }
            view.visibility = View.VISIBLE
            view.text = text
            if (links) view.movementMethod = LinkMovementMethod.getInstance()
            val colour = if (incoming) R.attr.siq_chat_message_textcolor_operator else R.attr.siq_chat_message_textcolor_visitor
            view.setTextColor(c_2.y0(view.context, colour))
        }

        fun applyText(view: TextView?, message: Message, text: String?, incoming: Boolean, isOld: Boolean, links: Boolean) =
            render(view, message, text, incoming, isOld, links)
    }
}
