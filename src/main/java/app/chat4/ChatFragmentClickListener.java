/*
 * One click listener shared by several ChatFragment controls, with the kind value choosing the
 * behaviour. Kind 0 starts a chat request when connected and removes the typing row. Kind 1
 * scrolls to the bottom. Kind 2 steps back through saved scroll positions, or falls back to a
 * scroll job. Any other kind closes the input card. Every branch works on the fragment's fields
 * (chat, layoutManager, chatViewHolder, scrollHistory), so those must be in the state each branch
 * expects when the click arrives.
 */
package app.chat4;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chatapi.ChatStartRequest;
import chat.feedback.ChatScreenViews;
import checks.Intrinsics;
import com.zoho.livechat.android.models.SalesIQChat;
import connection.ConnectionState;
import coroutines.CoroutineUtils;
import connection.ConnectionStatus;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ChatFragmentClickListener implements View.OnClickListener {
    /**
     * Chooses the onClick branch; any value other than 0, 1 or 2 takes the default branch.
     */
    public final int kind;
    public final ChatFragment this$0;

    public ChatFragmentClickListener(int i, ChatFragment chatFragment) {
        this.kind = i;
        this.this$0 = chatFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChatFragment chatFragment = this.this$0;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                // When the status is not CONNECTED, the click does nothing. The request receives
                // the chat's visitor, department and chat ids, each null when the fragment has no
                // chat. Failures are reported through ChatTransferCallback kind 0.
                if (ConnectionState.status == ConnectionStatus.CONNECTED) {
                    SalesIQChat salesIQChat;
                    SalesIQChat salesIQChat2;
                    SalesIQChat salesIQChat3;
                    new ChatStartRequest((salesIQChat = chatFragment.chat) != null ? salesIQChat.getVisitorid() : null,
                            (salesIQChat2 = chatFragment.chat) != null ? salesIQChat2.getDeptid() : null,
                            (salesIQChat3 = chatFragment.chat) != null ? salesIQChat3.getChid() : null,
                            new ChatTransferCallback(0, chatFragment)).start();
                    // chatViewHolder must be assigned before this click; an unset holder throws an
                    // uninitialized-property exception instead of being skipped.
                    ChatScreenViews chatScreenViews4 = chatFragment.chatViewHolder;
                    if (chatScreenViews4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("chatViewHolder");
                        throw null;
                    }
                    // 8 is View.GONE, so the typing row also gives up its layout space.
                    chatScreenViews4.typingLayout.setVisibility(8);
                    break;
                }
                break;
            case 1:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                // Until the layout manager exists, this click is ignored.
                if (chatFragment.layoutManager != null) {
                    chatFragment.scrollToBottomOnLayout();
                    break;
                }
                break;
            case 2:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                LinearLayoutManager linearLayoutManager = chatFragment.layoutManager;
                // A null layout manager also enters this branch. Only a manager whose item 0 is
                // fully visible goes to the else branch below.
                if (linearLayoutManager == null || linearLayoutManager.findFirstCompletelyVisibleItemPosition() != 0) {
                    ChatScreenViews chatScreenViews5 = chatFragment.chatViewHolder;
                    if (chatScreenViews5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("chatViewHolder");
                        throw null;
                    }
                    // Stopping any running scroll first keeps it from carrying the list away from
                    // the position chosen below.
                    chatScreenViews5.messageList.stopScroll();
                    // scrollHistory is read lazily. Each click pops one entry off the end of its
                    // list, so repeated clicks walk backwards. For example, entries [A, B, C] give
                    // C, then B, then A, and the next click uses the fallback.
                    LazyListHolder lazyListHolder = (LazyListHolder) chatFragment.scrollHistory.getValue();
                    // Take the most recent saved position, if any
                    MessagePosition messagePosition = (!lazyListHolder.getEntries().isEmpty() ? lazyListHolder : null) != null ? (MessagePosition) lazyListHolder.getEntries().remove(lazyListHolder.getEntries().size() - 1) : null;
                    if (messagePosition != null) {
                        Integer index = messagePosition.index;
                        // Jumps to the popped message and passes its stored index, which may be
                        // null.
                        ChatFragment.scrollToMessage$default(chatFragment, messagePosition.message, index, 2);
                        break;
                    } else {
                        ChatScreenViews chatScreenViews6 = chatFragment.chatViewHolder;
                        if (chatScreenViews6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("chatViewHolder");
                            throw null;
                        }
                        RecyclerView recyclerView = chatScreenViews6.messageList;
                        Intrinsics.checkNotNullExpressionValue(recyclerView, "getChatRecyclerView(...)");
                        // With no saved position left, a ScrollToMessageJob is launched for the
                        // message list, with 0 as its position argument.
                        CoroutineUtils.launch(com.bumptech.glide.c_2.K0(chatFragment), null, null, new ScrollToMessageJob(recyclerView, 0, false, null, null, null), 3);
                        break;
                    }
                } else {
                    Intrinsics.I(view);
                    break;
                }
            default:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                // Every kind outside 0 to 2 lands here and closes the input card.
                chatFragment.closeInputCard();
                break;
        }
    }
}
