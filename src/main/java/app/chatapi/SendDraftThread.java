package app.chatapi;

import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource;
import com.zoho.livechat.android.utils.LiveChatUtil;

import api.Dispatchers;
import network.HttpClient;
import utils.StringUtils;

import java.net.HttpURLConnection;
import java.util.HashMap;

/**
 * Sends what the visitor has typed in a chat and not sent (its draft): kept on the chat (the
 * screen puts it back when the chat opens again) and, once the chat has a conversation on the
 * server, sent there with the visitor's session ([sessionId]) and [status].
 */
public final class SendDraftThread extends Thread {
    public final String conversationId;
    public final int status;
    public final String draft;
    public final String sessionId;
    public final String chatId;

    public SendDraftThread(String conversationId, int status, String draft, String sessionId, String chatId) {
        super();
        this.conversationId = conversationId;
        this.status = status;
        this.draft = draft;
        this.sessionId = sessionId;
        this.chatId = chatId;
    }

    @Override
    public final void run() {
        if (chatId != null) {
            ConversationsLocalDataSource.getInstance$mobilisten_release().saveDraft(chatId, draft);
        }
        if (conversationId == null || LiveChatUtil.getScreenName() == null) {
            return;
        }
        try {
            HttpURLConnection connection = HttpClient.openConnection(Dispatchers.buildUrl("visitor/v2/%1$s/conversations/%2$s/draft",
                    LiveChatUtil.getScreenName(), conversationId), true, false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            HashMap<String, Object> params = new HashMap<>();
            params.put("draft", draft);
            params.put("status", status);
            params.put("sid", sessionId);
            StringUtils.writeParams(connection.getOutputStream(), params);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                LiveChatUtil.log("The draft was not sent: " + connection.getResponseCode());
            }
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
    }
}
