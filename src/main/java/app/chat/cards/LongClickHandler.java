/*
 * Handles long clicks in one of two ways, chosen by kind. On a message holder it asks the chat
 * fragment to show actions for the bound message. On a text view it attaches a tooltip carrying
 * the full text when the first line is ellipsized.
 */
package app.chat.cards;

import android.view.View;
import android.widget.TextView;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import androidx.appcompat.widget.TooltipCompat;

import app.chat4.ChatFragment;
import listeners.ChatCardListener;

public final class LongClickHandler implements View.OnLongClickListener {
    public final int kind;
    public final Object target;

    public LongClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (this.kind) {
            case 0:
                BaseMessageHolder baseMessageHolder = (BaseMessageHolder) this.target;
                xo.a_2.p(baseMessageHolder, "this$0");
                ChatCardListener cardListener = baseMessageHolder.listener;
                // The listener must be a ChatFragment because it is cast without a check; the
                // click is consumed even when no listener exists.
                if (cardListener != null) {
                    Message message = baseMessageHolder.boundMessage;
                    ChatFragment chatFragment = (ChatFragment) cardListener;
                    xo.a_2.p(message, "message");
                    chatFragment.showMessageActions(message);
                }
                return true;
            default:
                TextView messageView = (TextView) this.target;
                int itemType = TooltipTextViewHolder.ITEM_TYPE;
                // Only the first line's ellipsis count is checked, so text cut off on a later line
                // gets no tooltip.
                if (messageView.getLayout().getEllipsisCount(0) <= 0) {
                    return false;
                }
                // Show the full text when it is cut off
                TooltipCompat.setTooltipText(messageView, messageView.getText().toString());
                // Both paths of this branch return false, so the long click is not consumed.
                return false;
        }
    }
}
