package app.chatapi;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import appcontext.AppContextHolder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Mails the conversation's transcript to the addresses given. The chat screen hears how it went:
 * its "refreshchat" broadcast with "sentmail", and the callback's failure with the server's code.
 */
public final class EmailTranscriptTask extends Thread {
    public final String chatId;
    public final String conversationId;
    public final ArrayList<String> emails;
    public final ResponseCallback callback;

    public EmailTranscriptTask(String chatId, String conversationId, ArrayList<String> emails, ResponseCallback callback) {
        super();
        this.chatId = chatId;
        this.conversationId = conversationId;
        this.emails = emails;
        this.callback = callback;
    }

    @Override
    public final void run() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("emails", emails);
        boolean sent = ConversationPost.send("transcript", conversationId, "No conversation to mail", params, callback);
        Intent intent = new Intent("receivelivechat");
        intent.putExtra("message", "refreshchat");
        intent.putExtra("chid", chatId);
        intent.putExtra("sentmail", sent);
        LocalBroadcastManager.getInstance(AppContextHolder.getApplication()).sendBroadcast(intent);
    }
}
