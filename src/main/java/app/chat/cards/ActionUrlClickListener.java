/*
 * Click handler for a url-type card action, which ActionsAdapter installs on the row. Each click
 * passes the action's link to LiveChatUtil.openUrl without needing any view context.
 */
package app.chat.cards;

import android.view.View;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;

public final class ActionUrlClickListener implements View.OnClickListener {
    public final Message.Meta.DisplayCard.Action action;

    public ActionUrlClickListener(Message.Meta.DisplayCard.Action action) {
        this.action = action;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        LiveChatUtil.openUrl(this.action.getLink());
    }
}
