package app.chatapi;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zoho.livechat.android.utils.LiveChatUtil;

import api.Dispatchers;
import network.HttpClient;
import utils.StringUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

/**
 * A visitor's request on one of its conversations (its join, its transcript's mail): the params
 * are POSTed as JSON to visitor/v2/&lt;screen&gt;/conversations/&lt;id&gt;/&lt;action&gt; and the callback
 * hears how it went, a failure with the server's code.
 */
final class ConversationPost {
    private ConversationPost() {
    }

    /** Sends the request; true when the server took it. Without a conversation or screen, fails with noConversation. */
    static boolean send(String action, String conversationId, String noConversation, Map<String, Object> params,
            ResponseCallback callback) {
        callback.onStart();
        boolean sent = false;
        HttpURLConnection connection = null;
        try {
            if (conversationId == null || LiveChatUtil.getScreenName() == null) {
                callback.onFailure(500, noConversation, null);
                return false;
            }
            connection = HttpClient.openConnection(Dispatchers.buildUrl("visitor/v2/%1$s/conversations/%2$s/" + action,
                    LiveChatUtil.getScreenName(), conversationId), true, false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            StringUtils.writeParams(connection.getOutputStream(), params);
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                try {
                    connection.getInputStream().close();
                } catch (IOException ignored) {
                }
                sent = true;
                callback.onSuccess();
            } else {
                String response = StringUtils.readStream(connection.getErrorStream());
                JsonObject error = JsonParser.parseString(response).getAsJsonObject().getAsJsonObject("error");
                callback.onFailure(error.get("code").getAsInt(), error.get("message").getAsString(), response);
            }
        } catch (Exception e) {
            LiveChatUtil.log(e);
            callback.onFailure(500, e.getMessage(), null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return sent;
    }
}
