/*
 * Opens the link of one display-card action through LiveChatUtil.openUrl when the view is tapped;
 * the action is fixed at construction, so each action needs its own listener.
 */
package app.chat.cards;

import android.view.View;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;

public final class CardActionClickListener implements View.OnClickListener {
    public final Message.Meta.DisplayCard.Action action;

    public CardActionClickListener(Message.Meta.DisplayCard.Action action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        LiveChatUtil.openUrl(this.action.getLink());
    }
}
