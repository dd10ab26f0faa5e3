/*
 * Chat message holder that shows a request-log info line. bind fills the text from the localized
 * info string through MessageBinder, then shows the line with a click handler only while the
 * chat's status is 2, and hides it otherwise.
 */
package app.chat.cards;

import android.view.View;
import android.widget.TextView;

import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import app.chat.messages2.MessageBinder;
import listeners.ChatCardListener;

public final class RequestLogHolder extends BaseMessageHolder {
    public TextView infoView;
    public ChatCardListener logPresenter;

    public RequestLogHolder(View view) {
        super(view);
    }

    @Override // app.chat.cards.BaseMessageHolder
    public final void bind(SalesIQChat chatObject, Message message) {
        super.bind(chatObject, message);
        this.infoView.setText(MessageBinder.bindInfoMessage(getChat(), getContext().getString(R.string.livechat_requestlog_info), message, getChatState()));
        // A null chat also hides the line.
        if (chatObject != null && chatObject.getStatus() == 2) {
            this.infoView.setVisibility(0);
            this.infoView.setOnClickListener(new CardClickListener(1, this));
        } else {
            this.infoView.setVisibility(8);
        }
    }
}
