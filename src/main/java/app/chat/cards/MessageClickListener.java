/*
 * Click listener for BotFileUploadHolder. The (holder, listener) constructor gives mode 0, which
 * passes the holder's current message to ChatFragment.pickCardFiles; the (listener, holder)
 * constructor gives mode 1, which passes it to openBotCardImage. The message is read at click
 * time, so it follows whatever the holder last bound.
 */
package app.chat.cards;

import android.view.View;

import app.chat4.ChatFragment;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import listeners.ChatCardListener;

public final class MessageClickListener implements View.OnClickListener {
    public final int mode;
    public final ChatCardListener listener;
    public final BotFileUploadHolder holder;

    public MessageClickListener(BotFileUploadHolder botFileUploadHolder, ChatCardListener chatCardListener) {
        this.mode = 0;
        this.holder = botFileUploadHolder;
        this.listener = chatCardListener;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                BotFileUploadHolder uploadHolder = this.holder;
                Message message = uploadHolder.currentMessage;
                // With no bound message or no listener, the click does nothing.
                if (message != null) {
                    ChatCardListener chatCardListener = this.listener;
                    if (chatCardListener != null) {
                        ((ChatFragment) chatCardListener).pickCardFiles(message);
                    }
                }
                break;
            default:
                BotFileUploadHolder imageHolder = this.holder;
                ChatCardListener imageListener = this.listener;
                if (imageListener != null) {
                    // Unlike mode 0, the bound message is passed on without a null check.
                    Message boundMessage = imageHolder.currentMessage;
                    ((ChatFragment) imageListener).openBotCardImage(boundMessage);
                    break;
                }
                break;
        }
    }

    public MessageClickListener(ChatCardListener chatCardListener, BotFileUploadHolder botFileUploadHolder) {
        this.mode = 1;
        this.listener = chatCardListener;
        this.holder = botFileUploadHolder;
    }
}
