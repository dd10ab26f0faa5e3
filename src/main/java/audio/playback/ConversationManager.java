package audio.playback;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.Map;

import appcontext.AppContextHolder;

/**
 * Static helpers for the conversation list: storing the queue positions the queue-position call
 * answers, and telling the open screens (the "receivelivechat" broadcast) to reload the list.
 */
public final class ConversationManager {

    private ConversationManager() {
    }

    /**
     * Stores the queue positions (conversation id to position) and refreshes the list. A null map
     * (the call answered no data) changes nothing.
     */
    public static void updateQueuePositions(Map<String, Object> positions) {
        if (positions == null) {
            return;
        }
        ConversationsLocalDataSource.getInstance$mobilisten_release().updateQueuePositions(positions);
        refreshConversations();
    }

    /** Asks the conversation list and the chat screen to reload from the local store. */
    public static void refreshConversations() {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent("receivelivechat");
        intent.putExtra("message", "refreshchat");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        LiveChatUtil.log("Conversations refreshed");
    }
}
