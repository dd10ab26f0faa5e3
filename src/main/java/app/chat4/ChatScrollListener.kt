/*
 * Reacts to each scroll event of the message list by updating shared ChatFragment state in a fixed
 * order. It clears lazy list entries and snaps to the bottom at index 0, and tears down the
 * form-alert layout observer. It also hides the scroll-target indicator once the target is visible
 * and toggles the send button. When the visible range nears the list end it requests another
 * transcript page. Last, it records whether index 0 is visible.
 */
package app.chat4

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import obrevel.MessageScrollTarget
import app.chat4.MessageOrder as SortComparator
import com.zoho.livechat.android.utils.LiveChatUtil

class ChatScrollListener(private val fragment: ChatFragment) : RecyclerView.OnScrollListener() {


    /**
     * This field and itemCount are refreshed only inside the paging block.
     */
    private var lastVisiblePosition: Int = 0
    private var itemCount: Int = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Read once here and used for both the clearing step and the button toggle below.
        val firstVisibleIndexBeforeScroll = fragment.getFirstVisibleIndex()

        // Handle lazy list paging clearing
        if (firstVisibleIndexBeforeScroll == 0) {
            (fragment.lazyListHolder.value as LazyListHolder).entries.clear()
            // isAtBottom is one-shot: the scroll happens once and the flag is cleared.
            if (fragment.isAtBottom) {
                fragment.scrollToBottom(recyclerView)
                fragment.isAtBottom = false
            }
        }

        // Handle bot form alert
        if (fragment.isBotFormShown && fragment.isFormAlertShown) {
            // Removing the observer and clearing both flags makes this run once per shown alert.
            fragment.chatViewHolder.messageInput.viewTreeObserver.removeOnGlobalLayoutListener(fragment.chatObserver)
            fragment.isFormAlertShown = false
            fragment.isBotFormShown = false
        }

        // Hide the indicator once the scroll target comes into view
        fragment.scrollTargetPosition?.let { targetPosition ->
            val firstVisible = fragment.layoutManager?.findFirstVisibleItemPosition().let {
                if (it == RecyclerView.NO_POSITION) null else it
            } ?: fragment.layoutManager?.findLastVisibleItemPosition().let {
                if (it == RecyclerView.NO_POSITION) null else it
            } ?: 0

            val lastCompleteIndex =
                fragment.layoutManager?.findLastCompletelyVisibleItemPosition() ?: 0
            val lastIndexHere = fragment.layoutManager?.findLastVisibleItemPosition() ?: 0
            LiveChatUtil.log(
                "$targetPosition ${fragment.layoutManager?.findFirstVisibleItemPosition()} ${fragment.layoutManager?.findFirstCompletelyVisibleItemPosition()} ${fragment.layoutManager?.findLastVisibleItemPosition()} ${fragment.layoutManager?.findLastCompletelyVisibleItemPosition()}" + " final: $firstVisible $firstVisibleIndexBeforeScroll"
            )
            // Hidden when the target sits between the last fully visible and last visible rows
            // inclusive (e.g. target 12, range 10..13) or equals firstVisible. The target is then
            // cleared so the check stops.
            if (targetPosition in lastCompleteIndex..lastIndexHere) {
                fragment.lazyNoChatLayout.value.visibility = View.GONE
                fragment.scrollTargetPosition = null
            } else if (targetPosition == firstVisible) {
                fragment.lazyNoChatLayout.value.visibility = View.GONE
                fragment.scrollTargetPosition = null
            }
        }

        // Toggle button visibility
        if (fragment.adapter?.items?.isEmpty() == false && firstVisibleIndexBeforeScroll > 0) {
            if (fragment.sendButtonHidden) {
                fragment.sendButtonHidden = false
                fragment.chatViewHolder.sendButton.show()
            }
        } else {
            fragment.sendButtonHidden = true
            fragment.chatViewHolder.sendButton.hide()
        }

        // Paging is considered only after the first API load has delivered messages.
        if (fragment.getChatViewModel().isMessagesReceivedAfterFirstApi()) {
            itemCount = fragment.layoutManager?.itemCount ?: 0
            val childCount = fragment.layoutManager?.childCount ?: 0
            lastVisiblePosition = fragment.layoutManager?.findLastVisibleItemPosition() ?: 0
            val messageList = fragment.getChatViewModel().messagesStateFlow.value
            // Its serverTime becomes the page token for the next sync request.
            val firstMessage = messageList?.sortedWith(SortComparator.MessageComparator)
                ?.firstOrNull()
            val liveChatActivityCh = fragment.getChatViewModel().messagesSyncDataStateFlow.value
            // Needs more messages left upstream, plus either a visitor id or status 7. Both of
            // those also imply a non-null chat.
            val conditionsMeet = if (liveChatActivityCh.isAllMessagesReceivedFromTop != true && (fragment.chat?.visitorid != null || fragment.chat?.status == 7)) {
                val viewCondition =
                    lastVisiblePosition == itemCount - 1 || lastVisiblePosition == (itemCount - 10)
                // A missing sequence id counts as -1, which passes the sequence check.
                val sequenceId = firstMessage?.sequenceId ?: -1L
                // Passes when the first message has a server time and a sequence id that is
                // unknown or above 1, or whenever no timer is running.
                val messageCondition =
                    (firstMessage?.serverTime != null && (sequenceId == -1L || sequenceId > 1L)) || !fragment.isTimerRunning
                viewCondition && messageCondition
            } else {
                false
            }
            if (conditionsMeet) {
                // Requires a non-null chid; the !! throws otherwise.
                fragment.getChatViewModel().syncMessagesTranscript(
                    fragment.chat?.convID,
                    fragment.chat?.visitorid,
                    fragment.chat!!.chid!!,
                    fragment.chat?.rchatid,
                    pageToken = firstMessage?.serverTime,
                    showDelay = fragment.chat?.status == 7,
                    isLoadingRequired = !fragment.isTimerRunning,
                    messageScrollTarget = MessageScrollTarget.Top
                )
                // Once set, later syncs pass isLoadingRequired false, and the message condition
                // then depends on serverTime and sequenceId alone.
                fragment.isTimerRunning = true
            }
        }

        // Re-read after the steps above, so it reflects any scrollToBottom call made earlier in
        // this pass.
        fragment.isHeaderVisible = fragment.getFirstVisibleIndex() == 0
    }

}
