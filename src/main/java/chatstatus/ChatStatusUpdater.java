package chatstatus;

import com.zoho.livechat.android.models.SalesIQChat;

import livechat.startup.ConversationStore;

/** Keeps a conversation's state, as a screen last showed it, in the local store. */
public final class ChatStatusUpdater {
    private ChatStatusUpdater() {
    }

    public static void update(SalesIQChat chat) {
        if (chat != null) {
            ConversationStore.syncConversation(chat);
        }
    }
}
