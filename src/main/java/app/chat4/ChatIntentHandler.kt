/*
 * Routes a received broadcast intent to updates on a ChatFragment, choosing the branch from its
 * "message" extra. The branches refresh the chat record and views, run or stop timers, show
 * banners, dialogs and the typing subtitle, restart triggered conversations, or sync the
 * transcript after a reconnect. Most chat lookups through LiveChatUtil.getChat and
 * getChatFromConvID run on Dispatchers.IO via withContext, while view changes stay on the calling
 * coroutine's context. Inside the refreshchat branch, each step rewrites chatFragment.chat and
 * chatId2, so later checks in that branch see the record fetched by earlier steps.
 */
package app.chat4

import android.content.Intent
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import dialogs.AlertDialogs
import com.appsbunches.alreefstore.R
import com.bumptech.glide.c_2
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.modules.conversations.data.local.entities.WaitingChatDetails
import com.zoho.livechat.android.utils.LiveChatUtil
import prefs.ChatPreferences
import utils.StringUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.withContext
import chat.injection.WaitingChatRepository
import obrevel.MessageScrollTarget
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Applies a live chat broadcast intent to the state and views of a [ChatFragment].
 */
class ChatIntentHandler(
    private val intent: Intent,
    private val chatFragment: ChatFragment,
) : suspend (CoroutineScope) -> Unit {
    /** The form MultiReceiver (mode 10) builds it in, with the coroutine's completion. */
    constructor(intent: Intent, chatFragment: ChatFragment, completion: Continuation<*>?) : this(intent, chatFragment)

    /**
     * Fulfils the suspend (CoroutineScope) -> Unit type by running handle; the scope argument
     * itself is never read.
     */
    override suspend fun invoke(scope: CoroutineScope) = handle()

    /**
     * The message tests run in a fixed order and the first match ends the call, so a message
     * containing several keywords is handled only by the earliest branch that accepts it.
     */
    suspend fun handle() {
        val message: String?
        var subject: SpannableString?
        var chid: String?
        var conversationId: String?
        var previousStatus: Int? = null
        var status: Int?
        val receivedIntent = intent
        val chatFragment = chatFragment
        message = receivedIntent.getStringExtra("message")

        // "refreshchatlist" contains "refreshchat", so without the negative test a list refresh
        // would take this branch instead of the next one.
        if (message != null && StringUtils.contains(message, "refreshchat") && !StringUtils.contains(message, "refreshchatlist")) {
            subject = null
            chid = receivedIntent.getStringExtra("chid")
            conversationId = receivedIntent.getStringExtra("conversation_id")
            previousStatus = chatFragment.chat?.status
            // With neither id there is nothing to match against the open chat.
            if (chid == null && conversationId == null) return
            val chatId2 = chatFragment.chatId2
            // The broadcast concerns this chat, or a temporary / triggered chat that has no id yet
            val matchesChat = if (chatId2 == null || chatId2 != chid) {
                // A chat whose chid contains "temp_chid" is still a placeholder created before the
                // server assigned an id.
                val tempChid = chatFragment.chat?.chid?.let { StringUtils.contains(it, "temp_chid") } == true
                val isTriggerChat = chatFragment.chat?.isTriggeredChat == true
                // A placeholder or triggered chat matches any chid only while the fragment has no
                // chatId2 and no form context has started; for example, chatId2 "abc" with
                // broadcast chid "xyz" never matches.
                chatFragment.chatId2 == null && (tempChid || isTriggerChat) && !LiveChatUtil.isFormContextStarted()
            } else {
                true
            }
            // Mail-result broadcasts skip the refetch even when they match; they are handled by
            // the sentmail branch further down.
            val fetchChatNeeded = matchesChat && !receivedIntent.hasExtra("sentmail")
            if (fetchChatNeeded) {
                // A null lookup result leaves the current chat in place.
                withContext(Dispatchers.IO) { LiveChatUtil.getChat(chid) }
                    ?.let { fetchedChat -> chatFragment.chat = fetchedChat }
                // The broadcast chid becomes the current chat id even when the lookup returned
                // null.
                LiveChatUtil.setCurrentChatID(chid)
                // Adopting the fetched chid lets later broadcasts match on chatId2 directly
                // instead of through the placeholder test.
                chatFragment.chat?.chid?.let { fetchedChatChid -> chatFragment.chatId2 = fetchedChatChid }
            } else {
                // Rebuilds the options menu so it reflects the current chat state.
                chatFragment.activity?.invalidateOptionsMenu()
            }
            // A second match path uses the conversation id: it matches the fragment's
            // conversationId exactly, or is contained in the current chat's convID, so a chat
            // known only by conversation id is still reloaded.
            if (!conversationId.isNullOrEmpty() && (chatFragment.conversationId != null && chatFragment.conversationId == conversationId || chatFragment.chat?.let { StringUtils.contains(it.convID, conversationId) } == true)) {
                withContext(Dispatchers.IO) { LiveChatUtil.getChatFromConvID(conversationId) }
                    ?.let { fetchedChat -> chatFragment.chat = fetchedChat }
                chatFragment.chat?.chid?.let { fetchedChatChid -> chatFragment.chatId2 = fetchedChatChid }
            } else {
                chatFragment.activity?.invalidateOptionsMenu()
            }

            // A third reload by chid, used only when StringUtils.contains(chid, current chid)
            // holds; the subtitle is updated from the result.
            if (chatFragment.chat != null && StringUtils.contains(chid, chatFragment.chat?.chid)) {
                withContext(Dispatchers.IO) { LiveChatUtil.getChat(chid) }
                    ?.let { loadedChat -> chatFragment.chat = loadedChat }
                chatFragment.updateSubtitle()
            }

            val chat = chatFragment.chat
            if (chat != null) {
                // Pushes the chat's ids to the view model and the record to the adapter; a
                // null-to-value status change also counts as a change for the refresh.
                chatFragment.chatViewModel.setAndRefreshCurrentConversationData(chat.convID, chat.chid)
                chatFragment.adapter?.chat = chatFragment.chat
                status = chatFragment.chat?.status
                if (previousStatus != status) chatFragment.adapter?.refresh()
            }

            val chat2 = chatFragment.chat
            if (chat2 != null && StringUtils.contains(chid, chat2.chid)) {
                // Only the first present extra applies, in this order: endchat, sentmail,
                // StartWaitingTimer, then EndWaitingTimer or show_connected_to_banner, then a
                // plain reload.
                if (receivedIntent.hasExtra("endchat")) {
                    // Ending clears message actions, the banner and pending, view and queue state,
                    // and cancels all three timers before reloading, so no timer fires on a closed
                    // chat.
                    chatFragment.chatViewModel.resetMessageActionState()
                    chatFragment.chatViewHolder.connectionBanner.visibility = View.GONE
                    chatFragment.resetPendingState()
                    chatFragment.resetChatViewState()
                    chatFragment.resetQueueState()
                    chatFragment.endWaitingTimer?.cancel()
                    chatFragment.endChatTimer?.cancel()
                    chatFragment.waitingTimer?.cancel()
                    LiveChatUtil.hideKeyboard(chatFragment.chatViewHolder.messageInput)
                    chatFragment.loadChat()
                    chatFragment.adapter?.refresh()
                    chatFragment.scrollToBottom()
                    // Any open dialog is dismissed before the feedback prompt so the two do not
                    // stack.
                    if (chatFragment.dialog?.isShowing == true) chatFragment.dialog?.dismiss()
                    chatFragment.showPostChatFeedback()
                } else if (receivedIntent.hasExtra("sentmail")) {
                    // hasExtra only signals a mail result; the boolean value picks the success or
                    // failure toast.
                    if (receivedIntent.getBooleanExtra("sentmail", false)) {
                        Toast.makeText(chatFragment.context, R.string.livechat_messages_email_success, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(chatFragment.context, R.string.livechat_messages_email_failure, Toast.LENGTH_SHORT).show()
                    }
                    chatFragment.updateQueueLayout()
                } else if (receivedIntent.hasExtra("StartWaitingTimer")) {
                    if (chatFragment.chat != null) {
                        // A countdown starts only when both the chat's start time and the
                        // configured waiting time are positive; otherwise the footer is hidden and
                        // the timer cancelled when the queue cannot be shown.
                        if (chatFragment.chat!!.waitingTimerStartTime > 0L && LiveChatUtil.getChatWaitingTime() > 0L) {
                            chatFragment.startCountdown(chatFragment.chat!!.waitingTimerStartTime, LiveChatUtil.getChatWaitingTime())
                        } else if (!chatFragment.chat!!.canShowQueue()) {
                            chatFragment.chatViewHolder.footerLayout.visibility = View.GONE
                            chatFragment.waitingTimer?.cancel()
                        }
                    }
                    chatFragment.loadChat()
                } else if (receivedIntent.hasExtra("EndWaitingTimer") || receivedIntent.hasExtra("show_connected_to_banner")) {
                    // The two extras are handled independently, and the agent's name is shown only
                    // when attender_name is present.
                    if (receivedIntent.hasExtra("EndWaitingTimer")) chatFragment.endWaitingTimer?.cancel()
                    chatFragment.loadChat()
                    if (receivedIntent.hasExtra("show_connected_to_banner")) {
                        if (receivedIntent.getStringExtra("attender_name") != null) {
                            chatFragment.showConnectedToBanner(receivedIntent.getStringExtra("attender_name"))
                        }
                    }
                } else {
                    chatFragment.loadChat()
                }
                // The translation check runs after whichever sub-branch ran, so it can follow any
                // of them.
                if (receivedIntent.getBooleanExtra("istranslated", false)) {
                    // The conversationId variable is reused here to carry the "lang" extra into
                    // both consent callbacks.
                    conversationId = receivedIntent.getStringExtra("lang")
                    // A config value of 2 gives an accept/decline dialog; any other value gives a
                    // single okay button with no decline callback.
                    val isSubmit = LiveChatUtil.getGoogleTranslateConsentConfig() == 2
                    val consentText = SpannableString(chatFragment.getString(R.string.livechat_gdpr_googletranslate_concent))
                    val learnmore = chatFragment.getString(R.string.livechat_gdpr_learnmore)
                    val policyUrl = LiveChatUtil.getGoogleTranslateConsentPolicyUrl()
                    // With a policy URL the learn-more text is appended after a space, and both
                    // spans start at consentText.length + 1, so only those words are linked and
                    // coloured; a 10-character consent text puts the span at 11 through the end.
                    subject = if (!TextUtils.isEmpty(policyUrl)) {
                        SpannableString("$consentText $learnmore").apply {
                            setSpan(LinkClickableSpan2(1, chatFragment, policyUrl), consentText.length + 1, length, 33)
                            setSpan(ForegroundColorSpan(c_2.m0(chatFragment.activity)), consentText.length + 1, length, 18)
                        }
                    } else {
                        consentText
                    }
                    val consentTxt = chatFragment.getString(R.string.livechat_gdpr_googletranslate_concent_title)
                    val acceptLabel = if (isSubmit) chatFragment.getString(R.string.livechat_gdpr_chatconsent_accept) else chatFragment.getString(R.string.livechat_gdpr_chatconsent_okay)
                    val acceptCallback = ConsentAcceptCallback(chatFragment, conversationId, isSubmit)
                    val declineLabel = if (isSubmit) chatFragment.getString(R.string.livechat_gdpr_chatconsent_decline) else null
                    val declineCallback = if (isSubmit) ConsentDeclineCallback(8, chatFragment, conversationId) else null
                    // Stored on the fragment so a later endchat broadcast can dismiss it.
                    chatFragment.dialog = AlertDialogs.showDialog(chatFragment.activity, consentTxt, subject, acceptLabel, acceptCallback, null, declineLabel, declineCallback, c_2.y0(chatFragment.activity, R.attr.siq_chillie_red), null, null, false, false, 13856)
                }
                return
            } else {
                // For a broadcast about another chat, only "offlinecase" replaces the fragment's
                // chat with the one looked up by chid and reloads it.
                if (receivedIntent.hasExtra("offlinecase")) {
                    chatFragment.chat = LiveChatUtil.getChat(chid)
                    chatFragment.loadChat()
                }
                return
            }
        } else if (message != null && StringUtils.contains(message, "refreshchatlist")) {
            // A list refresh touches only the queue layout and input state.
            chatFragment.updateQueueLayout()
            chatFragment.updateChatInputState()
            return
        } else if (StringUtils.contains(message, "appstatus")) {
            chatFragment.updateOfflineMessageView()
            return
        } else if (message != null && message == "triggered_chat") {
            val attenderId = receivedIntent.getStringExtra("bot_id")
            conversationId = receivedIntent.getStringExtra("bot_name")
            val isIntelligentTrigger = receivedIntent.getBooleanExtra("is_intelligent_trigger", false)
            LiveChatUtil.log("AnnonId 1 ChatFragment received $attenderId ${WaitingChatRepository.getWaitingChatDetails(chatFragment.conversationId)} ${receivedIntent.extras}")
            // A failure acknowledged for this fragment's own conversation cancels the pending chat
            // job and stops.
            if (receivedIntent.getBooleanExtra("update_as_failed", false) && receivedIntent.getStringExtra("acknowledgement_key") == chatFragment.conversationId) {
                chatFragment.chatJob?.cancel(null)
                return
            }
            // Waiting chats are keyed by the fragment's conversationId, so a later broadcast can
            // find these details again.
            if (receivedIntent.getBooleanExtra("has_to_wait", false)) {
                WaitingChatRepository.addWaitingChat(chatFragment.conversationId, WaitingChatDetails(attenderId, conversationId, false, isIntelligentTrigger = isIntelligentTrigger))
                chatFragment.loadWaitingChat()
            } else {
                // Without a forced load and with a missing or empty acknowledgement key, the
                // broadcast must name the attender recorded for the waiting chat, unless it is an
                // intelligent trigger.
                if (!receivedIntent.getBooleanExtra("must_force_load_triggered_chat", false)) {
                    val ackKey = receivedIntent.getStringExtra("acknowledgement_key")
                    val conversationId2 = chatFragment.conversationId
                    if (ackKey == null || ackKey.length == 0) {
                        val details = WaitingChatRepository.getWaitingChatDetails(conversationId2)
                        if (details?.attenderId != attenderId && !isIntelligentTrigger) {
                            return
                        }
                        // Clears the waiting entry and restarts under the fragment's own id, then
                        // re-enables input and restores the waiting layout to full opacity.
                        WaitingChatRepository.removeWaitingChat(chatFragment.conversationId)
                        chatFragment.restartConversation(chatFragment.conversationId)
                        chatFragment.chatJob?.cancel(null)
                        chatFragment.chatViewHolder.messageInput.isEnabled = true
                        chatFragment.chatViewHolder.waitingLayout.alpha = 1.0f
                        return
                    }
                }
                // A forced load, or any non-empty acknowledgement key, restarts the conversation
                // under that key.
                chatFragment.restartConversation(receivedIntent.getStringExtra("acknowledgement_key"))
                return
            }
        } else if (StringUtils.contains(message, "validate_conversation_for_deletion")) {
            // Starts the availability check in a new coroutine without waiting for it to finish.
            c_2.K0(chatFragment).launch { chatFragment.checkChatAvailability(chatFragment) }
        } else {
            // Focus requests are served before the status check below, so they work whatever the
            // chat status is.
            if (StringUtils.contains(message, "show_keyboard_in_chat_window")) {
                chatFragment.requestInputFocus()
                return
            } else if (chatFragment.chat?.status == 4) {
                return
            } else {
                if (StringUtils.contains(message, "closeui")) {
                    // A failure while finishing the activity is logged, not rethrown.
                    try {
                        chatFragment.activity?.finish()
                    } catch (th: Throwable) {
                        LiveChatUtil.log(th)
                    }
                    return
                } else if (StringUtils.contains(message, "setTitle")) {
                    chatFragment.updateSubtitle()
                    return
                } else if (StringUtils.contains(message, "chattimerstart")) {
                    // After updating the countdown, the handler sends a fresh "refreshchat"
                    // broadcast for the same chid, so the refreshchat branch reloads the chat on a
                    // later pass; nothing is sent when no application is available.
                    val endTimerStart = utils.StringUtils.parseLong(receivedIntent.getStringExtra("endtimerstart"))
                    val endTimerTime = utils.StringUtils.parseInt(receivedIntent.getStringExtra("endtimertime"))
                    chid = receivedIntent.getStringExtra("chid")
                    ChatFragment.updateCountdown(chatFragment, endTimerStart, endTimerTime)
                    val intent3 = Intent("receivelivechat")
                    intent3.putExtra("message", "refreshchat")
                    intent3.putExtra("chid", chid)
                    ZohoLiveChat.getApplicationManager()?.application?.let { application ->
                        LocalBroadcastManager.getInstance(application).sendBroadcast(intent3)
                    }
                    return
                } else if (StringUtils.contains(message, "endchattimer")) {
                    // The timer end is accepted when chat_id equals chatId2, or failing that when
                    // the acknowledgement key equals the fragment's conversationId.
                    val chatId = chatFragment.chatId2
                    if (chatId == null || chatId != receivedIntent.getStringExtra("chat_id")) {
                        val ackKey = chatFragment.conversationId
                        if (ackKey == null || ackKey != receivedIntent.getStringExtra("acknowledgement_key")) {
                            return
                        }
                    }
                    chatFragment.chatViewHolder.connectionBanner.visibility = View.GONE
                    chatFragment.endChatTimer?.cancel()
                    val chatId2 = chatFragment.chatId2
                    // The chat is reloaded by acknowledgement key when chatId2 is missing, empty
                    // or different, and by chatId2 otherwise.
                    chatFragment.chat = if (chatId2 == null || chatId2.length == 0 || chatId2 != receivedIntent.getStringExtra("chat_id")) {
                        LiveChatUtil.getChatFromConvID(receivedIntent.getStringExtra("acknowledgement_key"))
                    } else {
                        withContext(Dispatchers.IO) { LiveChatUtil.getChat(chatFragment.chatId2) }
                    }
                    // Missing timer fields become zero through longOrZero and intOrZero.
                    ChatFragment.updateCountdown(chatFragment, utils.StringUtils.longOrZero(chatFragment.chat?.timerStartTime), utils.StringUtils.intOrZero(chatFragment.chat?.timerEndTime))
                    chatFragment.updateQueueLayout()
                } else if (StringUtils.contains(message, "ontyping")) {
                    chid = receivedIntent.getStringExtra("chid")
                    val isTyping = receivedIntent.getBooleanExtra("typing", false)
                    val chat3 = chatFragment.chat
                    // The subtitle is cleared unless typing is true, chid contains the chat's
                    // rchatid, and the status is neither 3 nor 4.
                    if (chat3 == null || chid == null || !StringUtils.contains(chid, chat3.rchatid) || !isTyping || (chatFragment.chat != null && chatFragment.chat?.status == 4) || (chatFragment.chat != null && chatFragment.chat?.status == 3)) {
                        chatFragment.toolbar?.subtitle = null
                        return
                    }
                    chatFragment.toolbar?.let {
                        it.setSubtitle(R.string.livechat_messages_operator_typing)
                        c_2.h(it)
                    }
                    // The typing line shows under the messages for a while (TypingIndicatorAnimator).
                    chatFragment.viewLifecycleOwner.lifecycleScope.launch { TypingIndicatorAnimator(chatFragment, true, null).animate() }
                    return
                } else if (StringUtils.contains(message, "wmsconnect")) {
                    // On connect the send button is turned off and the input, queue and connection
                    // views are redrawn from current state.
                    chatFragment.updateSendButton(false)
                    chatFragment.updateInputLayout()
                    chatFragment.actionBar?.setSubtitle(null)
                    chatFragment.updateQueueLayout()
                    chatFragment.chatViewHolder.updateConnectionStatus()
                    // The transcript syncs only when a visitor id is known or the status is 7, and
                    // status 7 also marks it as a missed chat.
                    if (ChatPreferences.isMessageSyncEnabled()) {
                        if (chatFragment.chat?.visitorid != null || chatFragment.chat?.status == 7) {
                            chatFragment.chatViewModel.syncMessagesTranscript(chatFragment.chat!!.convID, chatFragment.chat!!.visitorid, chatFragment.chat!!.chid, chatFragment.chat!!.rchatid, isMissedChat = chatFragment.chat?.status == 7, isLoadInitialTranscript = false, scrollTo = MessageScrollTarget.Reconnection)
                        }
                        chatFragment.chatViewModel.messagesStateFlow.value?.let { chatFragment.updateHandOffOption(it) }
                    }
                    return
                } else if (StringUtils.contains(message, "networkstatus")) {
                    chatFragment.updateChatInputState()
                    chatFragment.chatViewHolder.updateConnectionStatus()
                    if (ChatPreferences.isMessageSyncEnabled()) {
                        if (chatFragment.chat?.visitorid != null || chatFragment.chat?.status == 7) {
                            // Unlike wmsconnect, an initial transcript load is requested while the
                            // view model has not completed its first transcript call.
                            chatFragment.chatViewModel.syncMessagesTranscript(chatFragment.chat?.convID, chatFragment.chat?.visitorid, chatFragment.chat!!.chid, chatFragment.chat?.rchatid, isMissedChat = chatFragment.chat?.status == 7, isLoadInitialTranscript = !chatFragment.chatViewModel.isInitialTranscriptCallCompleted(), scrollTo = MessageScrollTarget.Reconnection)
                        }
                        chatFragment.chatViewModel.messagesStateFlow.value?.let { chatFragment.updateHandOffOption(it) }
                    }
                    return
                } else if (message != null && StringUtils.contains(message, "wms_status_change")) {
                    chatFragment.chatViewHolder.updateConnectionStatus()
                    return
                } else {
                    // Any other message is ignored.
                    return
                }
            }
        }
    }
}
