package app.chatapi;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zoho.livechat.android.utils.LiveChatUtil;

import api.Dispatchers;
import appcontext.AppContextHolder;
import network.HttpClient;
import utils.StringUtils;

import java.net.HttpURLConnection;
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
        callback.onStart();
        boolean sent = false;
        try {
            if (conversationId == null || LiveChatUtil.getScreenName() == null) {
                callback.onFailure(500, "No conversation to mail", null);
            } else {
                HttpURLConnection connection = HttpClient.openConnection(Dispatchers.buildUrl("visitor/v2/%1$s/conversations/%2$s/transcript",
                        LiveChatUtil.getScreenName(), conversationId), true, false);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                HashMap<String, Object> params = new HashMap<>();
                params.put("emails", emails);
                StringUtils.writeParams(connection.getOutputStream(), params);
                int statusCode = connection.getResponseCode();
                if (statusCode == HttpURLConnection.HTTP_OK) {
                    sent = true;
                    callback.onSuccess();
                } else {
                    String response = StringUtils.readStream(connection.getErrorStream());
                    JsonObject error = JsonParser.parseString(response).getAsJsonObject().getAsJsonObject("error");
                    callback.onFailure(error.get("code").getAsInt(), error.get("message").getAsString(), response);
                }
            }
        } catch (Exception e) {
            LiveChatUtil.log(e);
            callback.onFailure(500, e.getMessage(), null);
        }
        Intent intent = new Intent("receivelivechat");
        intent.putExtra("message", "refreshchat");
        intent.putExtra("chid", chatId);
        intent.putExtra("sentmail", sent);
        LocalBroadcastManager.getInstance(AppContextHolder.getApplication()).sendBroadcast(intent);
    }
}
