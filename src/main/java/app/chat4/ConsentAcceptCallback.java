package app.chat4;

import android.content.DialogInterface;

import com.zoho.livechat.android.models.SalesIQChat;

import app.telemetry.VisitorEventTask;

/**
 * The translation consent's accept button: where the visitor is asked to accept or decline
 * ([askedToAgree]), the server hears that they agreed to translation into [language]; the
 * informing dialog's okay only closes it.
 */
public final class ConsentAcceptCallback implements DialogInterface.OnClickListener {
    public final ChatFragment host;
    public final String language;
    public final boolean askedToAgree;

    public ConsentAcceptCallback(ChatFragment host, String language, boolean askedToAgree) {
        this.host = host;
        this.language = language;
        this.askedToAgree = askedToAgree;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SalesIQChat chat = host.chat;
        if (askedToAgree) {
            new VisitorEventTask(chat != null ? chat.getVisitorid() : null, language, true).start();
        }
        dialogInterface.dismiss();
    }
}
