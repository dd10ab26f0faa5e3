package app.chat4;

import android.content.DialogInterface;

import com.zoho.livechat.android.models.SalesIQChat;

import app.telemetry.VisitorEventTask;

/**
 * The translation consent's accept button: with sendCloseRequest, the server hears that the
 * visitor agreed to translation into the language held in conversationId.
 */
public final class CloseChatClickListener implements DialogInterface.OnClickListener {
    public final boolean sendCloseRequest;
    public final ChatFragment fragment;
    public final String conversationId;

    public CloseChatClickListener(ChatFragment fragment, String conversationId, boolean sendCloseRequest) {
        this.sendCloseRequest = sendCloseRequest;
        this.fragment = fragment;
        this.conversationId = conversationId;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Nothing is sent unless sendCloseRequest is set. The visitor id is null when the fragment
        // has no chat.
        if (sendCloseRequest) {
            SalesIQChat tempChat4 = fragment.chat;
            new VisitorEventTask(tempChat4 != null ? tempChat4.getVisitorid() : null, conversationId, true).start();
        }
    }
}
