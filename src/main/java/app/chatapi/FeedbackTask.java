/*
 * Posts a conversation's feedback to the chat server on a thread of its own. run builds the
 * feedback address from the screen name and visitorId, and writes only the fields that hold a
 * value. It logs a non-200 answer or any exception and does not throw.
 */
package app.chatapi;

import com.zoho.livechat.android.utils.LiveChatUtil;

import api.Dispatchers;
import network.HttpClient;
import utils.StringUtils;

import java.net.HttpURLConnection;
import java.util.HashMap;

/**
 * Sends the visitor's post-chat feedback (the feedback dialog's submit): the [rating] (1 sad,
 * 2 neutral, 3 happy; 0 none) and the [comment] for the conversation named by its server id
 * ([visitorId]).
 */
public final class FeedbackTask extends Thread {
    public final String visitorId;
    public final int rating;
    public final String comment;

    public FeedbackTask(String visitorId, int rating, String comment) {
        this.visitorId = visitorId;
        this.rating = rating;
        this.comment = comment;
    }

    @Override
    public final void run() {
        // Without either value nothing is sent and nothing is logged.
        if (visitorId == null || LiveChatUtil.getScreenName() == null) {
            return;
        }
        try {
            HttpURLConnection connection = HttpClient.openConnection(Dispatchers.buildUrl("visitor/v2/%1$s/conversations/%2$s/feedback",
                    LiveChatUtil.getScreenName(), visitorId), true, false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            HashMap<String, Object> params = new HashMap<>();
            // A rating of 0 or below is left out, so "none" sends no rating field.
            if (rating > 0) {
                params.put("rating", rating);
            }
            // For example, rating 3 with comment "" sends only rating 3.
            if (comment != null && !comment.isEmpty()) {
                params.put("feedback", comment);
            }
            StringUtils.writeParams(connection.getOutputStream(), params);
            int statusCode = connection.getResponseCode();
            // The error stream's text goes into the log with the status code.
            if (statusCode != HttpURLConnection.HTTP_OK) {
                LiveChatUtil.log("FeedbackTask | status code: " + statusCode + " " + StringUtils.readStream(connection.getErrorStream()));
            }
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
    }
}
