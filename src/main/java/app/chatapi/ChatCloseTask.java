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
 * Ends the visitor's conversation an operator has taken (the chat screen's end-chat dialog): the
 * chat server closes the conversation, named by its server id ([visitorId]), and the conversation
 * is stored as it answers it. [payload], when set, goes with the request (the chat screen sends
 * none).
 */
public final class ChatCloseTask extends Thread {
    public String visitorId;
    public Object payload;

    @Override
    public final void run() {
        if (visitorId == null || LiveChatUtil.getScreenName() == null) {
            return;
        }
        try {
            HttpURLConnection connection = HttpClient.openConnection(Dispatchers.buildUrl("visitor/v2/%1$s/conversations/%2$s/close",
                    LiveChatUtil.getScreenName(), visitorId), true, false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            HashMap<String, Object> params = new HashMap<>();
            if (payload != null) {
                params.put("payload", payload);
            }
            StringUtils.writeParams(connection.getOutputStream(), params);
            int statusCode = connection.getResponseCode();
            if (statusCode == HttpURLConnection.HTTP_OK) {
                String response = StringUtils.readStream(connection.getInputStream());
                ConversationResponse conversation = GsonProvider.gson.fromJson(
                        JsonParser.parseString(response).getAsJsonObject().get("data"), ConversationResponse.class);
                ConversationsLocalDataSource.getInstance$mobilisten_release().syncConversations(Collections.singletonList(conversation));
            } else {
                LiveChatUtil.log("ChatCloseTask | status code: " + statusCode + " " + StringUtils.readStream(connection.getErrorStream()));
            }
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
    }
}
