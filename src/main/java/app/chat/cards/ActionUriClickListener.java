/*
 * Click handler for a card action. Each click hands the action's link, with the clicked view's
 * context, to LiveChatUtil.handleUri, and the link is read at click time rather than at
 * construction.
 */
package app.chat.cards;

import android.view.View;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;

public final class ActionUriClickListener implements View.OnClickListener {
    public final Message.Meta.DisplayCard.Action action;

    public ActionUriClickListener(Message.Meta.DisplayCard.Action action) {
        this.action = action;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        LiveChatUtil.handleUri(it.getContext(), this.action.getLink());
    }
}
