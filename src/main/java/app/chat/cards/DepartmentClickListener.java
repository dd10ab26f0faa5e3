/*
 * Handles a tap on a department choice in a chat card. It takes the holder's card action listener
 * and treats it as the chat fragment. If chat GDPR consent is required, it asks for consent first;
 * otherwise it hands the department straight to the fragment's department selection. Case 0 and
 * every other type value run identical steps.
 */
package app.chat.cards;

import android.view.View;

import com.zoho.livechat.android.modules.core.domain.entities.Channel;
import com.zoho.livechat.android.utils.LiveChatUtil;

import listeners.CardActionListener;
import app.chat4.ChatFragment;

public final class DepartmentClickListener implements View.OnClickListener {
    public final Channel.Department department;
    public final MessageViewHolder holder;
    /**
     * The selector is stored at construction and read by the switch in onClick.
     */
    public final int type;

    public DepartmentClickListener(MessageViewHolder messageViewHolder, Channel.Department department, int i) {
        this.type = i;
        this.holder = messageViewHolder;
        this.department = department;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        Channel.Department department = this.department;
        MessageViewHolder holder = this.holder;
        switch (i) {
            case 0:
                CardActionListener cardActionListener = holder.cardActionListener;
                // Without a listener the tap does nothing. The cast below assumes the listener is
                // a ChatFragment and throws ClassCastException otherwise.
                if (cardActionListener != null) {
                    ChatFragment chatPresenter = (ChatFragment) cardActionListener;
                    // When consent is required, selection is left to the consent dialog's
                    // callback, which is built from the fragment and the department. Otherwise the
                    // department is selected at once.
                    if (LiveChatUtil.requireChatGDPRConsent()) {
                        chatPresenter.showChatConsentDialog("", new com.onesignal.notifications.internal.registration.impl.b_2(chatPresenter, department, 2));
                        break;
                    } else {
                        chatPresenter.onDepartmentSelected(department);
                        break;
                    }
                }
                break;
            default:
                CardActionListener defaultListener = holder.cardActionListener;
                if (defaultListener != null) {
                    ChatFragment defaultPresenter = (ChatFragment) defaultListener;
                    if (LiveChatUtil.requireChatGDPRConsent()) {
                        defaultPresenter.showChatConsentDialog("", new com.onesignal.notifications.internal.registration.impl.b_2(defaultPresenter, department, 2));
                        break;
                    } else {
                        defaultPresenter.onDepartmentSelected(department);
                        break;
                    }
                }
                break;
        }
    }
}
