/*
 * Sends the answer once, on its own thread, as a PUT with a JSON body of language and consent.
 * Nothing reaches the caller: a non-200 reply or any exception is only written to the SDK's log.
 */
package app.telemetry;

import com.zoho.livechat.android.utils.LiveChatUtil;

import api.Dispatchers;
import network.HttpClient;
import utils.StringUtils;

import java.net.HttpURLConnection;
import java.util.HashMap;

/**
 * Tells the chat server the visitor's answer to translating the conversation: the language
 * offered and whether the visitor agreed. The conversation is named by its server id.
 */
public final class VisitorEventTask extends Thread {
    public final String conversationId;
    public final String language;
    public final boolean accepted;

    public VisitorEventTask(String conversationId, String language, boolean accepted) {
        super();
        this.conversationId = conversationId;
        this.language = language;
        this.accepted = accepted;
    }

    @Override
    public final void run() {
        // Both values fill the URL's path, so without either one no request is made.
        if (conversationId == null || LiveChatUtil.getScreenName() == null) {
            return;
        }
        try {
            // For example, screen name "shop" and conversation id "42" give the path
            // visitor/v2/shop/conversations/42/translation.
            HttpURLConnection connection = HttpClient.openConnection(Dispatchers.buildUrl("visitor/v2/%1$s/conversations/%2$s/translation",
                    LiveChatUtil.getScreenName(), conversationId), true, false);
            connection.setRequestMethod("PUT");
            connection.setRequestProperty("Content-Type", "application/json");
            HashMap<String, Object> params = new HashMap<>();
            params.put("language", language);
            params.put("consent", accepted);
            // The body is written before getResponseCode, which completes the request and waits
            // for the server's status.
            StringUtils.writeParams(connection.getOutputStream(), params);
            int statusCode = connection.getResponseCode();
            // Only 200 counts as success; any other status, 204 included, is logged with the text
            // of the error stream.
            if (statusCode != HttpURLConnection.HTTP_OK) {
                LiveChatUtil.log("VisitorEventTask | status code: " + statusCode + " " + StringUtils.readStream(connection.getErrorStream()));
            }
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
    }
}
