/*
 * Dialog button listener that confirms a pending chat action. On click, it records consent on the
 * fragment and then dispatches the held message for the held chat, passing the reopen flag through
 * unchanged.
 */
package app.chat4;

import android.content.DialogInterface;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import checks.Intrinsics;

public final class ConfirmChatActionListener implements DialogInterface.OnClickListener {
    public final ChatFragment fragment;
    public final SalesIQChat chat;
    public final Message message;
    /**
     * Passed as is to dispatchMessage; this listener never reads it.
     */
    public final boolean reopen;

    public ConfirmChatActionListener(ChatFragment chatFragment, SalesIQChat salesIQChat, Message message, boolean z) {
        this.fragment = chatFragment;
        this.chat = salesIQChat;
        this.message = message;
        this.reopen = z;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        ChatFragment chatFragment = this.fragment;
        Intrinsics.checkNotNullParameter(chatFragment, "this$0");
        Intrinsics.I(chatFragment.anchorView);
        // Consent is granted before dispatch, and dispatch is always called, whichever button was
        // pressed.
        chatFragment.grantGdprConsent();
        chatFragment.dispatchMessage(this.chat, this.message, this.reopen);
    }
}
