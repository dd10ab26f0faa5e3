package app.chatapi;

import com.google.gson.JsonParser;
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource;
import com.zoho.livechat.android.modules.conversations.data.remote.entities.ConversationResponse;
import com.zoho.livechat.android.utils.LiveChatUtil;

import api.Dispatchers;
import json.GsonProvider;
import network.HttpClient;
import utils.StringUtils;

import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.HashMap;

/**
 * Takes the visitor's waiting conversation out of the queue on the chat server and stores the
 * conversation as the server answers it: left as missed when its waiting time ran out (the
 * conversation list's countdown), ended when the visitor ended it (the chat screen's end-chat
 * dialog). The conversation is named by its server id (the chat's visitor id).
 */
public final class VisitorSync extends Thread {
    public final String visitorId;
    public final boolean timedOut;

    public VisitorSync(String visitorId, boolean timedOut) {
        super();
        this.visitorId = visitorId;
        this.timedOut = timedOut;
    }

    @Override
    public final void run() {
        // Without a conversation id or a screen name nothing is requested.
        if (visitorId == null || LiveChatUtil.getScreenName() == null) {
            return;
        }
        try {
            HttpURLConnection connection = HttpClient.openConnection(Dispatchers.buildUrl("visitor/v2/%1$s/conversations/%2$s",
                    LiveChatUtil.getScreenName(), visitorId), true, false);
            connection.setRequestMethod("PUT");
            connection.setRequestProperty("Content-Type", "application/json");
            HashMap<String, Object> params = new HashMap<>();
            params.put("status", timedOut ? "missed" : "ended");
            StringUtils.writeParams(connection.getOutputStream(), params);
            int statusCode = connection.getResponseCode();
            if (statusCode == HttpURLConnection.HTTP_OK) {
                String response = StringUtils.readStream(connection.getInputStream());
                ConversationResponse conversation = GsonProvider.gson.fromJson(
                        JsonParser.parseString(response).getAsJsonObject().get("data"), ConversationResponse.class);
                ConversationsLocalDataSource.getInstance$mobilisten_release().syncConversations(Collections.singletonList(conversation));
            } else {
                // A conversation an operator has already taken stays as it is (6095).
                LiveChatUtil.log("VisitorSync | status code: " + statusCode + " " + StringUtils.readStream(connection.getErrorStream()));
            }
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
    }
}
