/*
 * Posted task that scrolls a chat RecyclerView vertically by a fixed pixel amount and logs the
 * scroll.
 */
package app.chat4;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.livechat.android.utils.LiveChatUtil;

import kotlin.jvm.internal.Intrinsics;

public final class ChatRecyclerScroller implements Runnable
{
    /**
     * Only picks the log message: 0 logs the full-bottom line and any other value logs the bottom
     * line. The scroll itself is the same for both.
     */
    public final int type;
    public final RecyclerView chatRecyclerView;
    /**
     * Vertical pixels passed to scrollBy. Positive values move toward later items, negative toward
     * earlier ones, and 0 leaves the list in place.
     */
    public final int scrollAmount;

    public ChatRecyclerScroller(RecyclerView chatRecyclerView, int scrollAmount, int type)
    {
        this.type = type;
        this.chatRecyclerView = chatRecyclerView;
        this.scrollAmount = scrollAmount;
    }

    @Override
    public final void run()
    {
        int type = this.type;
        int scrollAmount = this.scrollAmount;
        RecyclerView chatRecyclerView = this.chatRecyclerView;
        switch (type)
        {
            case 0:
            {
                int requestCode = ChatFragment.CHAT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(chatRecyclerView, "$recyclerView");
                chatRecyclerView.scrollBy(0, scrollAmount);
                LiveChatUtil.log("ChatRecyclerView: Scrolling to full bottom(Item count 1)");
                return;
            }
            default:
            {
                int requestCode = ChatFragment.CHAT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(chatRecyclerView, "$recyclerView");
                chatRecyclerView.scrollBy(0, scrollAmount);
                LiveChatUtil.log("ChatRecyclerView: Scrolling to bottom(Item count 1)");
                return;
            }
        }
    }
}
