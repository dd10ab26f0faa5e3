package app.chatapi;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zoho.livechat.android.utils.LiveChatUtil;

import api.Dispatchers;
import network.HttpClient;
import utils.StringUtils;

import java.net.HttpURLConnection;
import java.util.HashMap;

/**
 * Asks the server to take the visitor back into the conversation (its join request) in the chat's
 * department; the callback hears how it went, a failure with the server's code.
 */
public final class ChatStartRequest extends Thread {
    public final String conversationId;
    public final String departmentId;
    public final String chatId;
    public final ResponseCallback callback;

    public ChatStartRequest(String conversationId, String departmentId, String chatId, ResponseCallback callback) {
        super();
        this.conversationId = conversationId;
        this.departmentId = departmentId;
        this.chatId = chatId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.onStart();
        try {
            if (conversationId == null || LiveChatUtil.getScreenName() == null) {
                callback.onFailure(500, "No conversation to join", null);
                return;
            }
            HttpURLConnection connection = HttpClient.openConnection(Dispatchers.buildUrl("visitor/v2/%1$s/conversations/%2$s/join",
                    LiveChatUtil.getScreenName(), conversationId), true, false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            HashMap<String, Object> params = new HashMap<>();
            if (departmentId != null) {
                params.put("department_id", departmentId);
            }
            StringUtils.writeParams(connection.getOutputStream(), params);
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                callback.onSuccess();
            } else {
                String response = StringUtils.readStream(connection.getErrorStream());
                JsonObject error = JsonParser.parseString(response).getAsJsonObject().getAsJsonObject("error");
                callback.onFailure(error.get("code").getAsInt(), error.get("message").getAsString(), response);
            }
        } catch (Exception e) {
            LiveChatUtil.log(e);
            callback.onFailure(500, e.getMessage(), null);
        }
    }
}
