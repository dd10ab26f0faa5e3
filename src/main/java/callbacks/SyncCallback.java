package callbacks;

import audio.playback.ConversationManager;

/**
 * Told how a visitor sync ended. Kind 1, the sync that follows device registration, asks the
 * conversation list and the chat screen to reload what the sync stored.
 */
public final class SyncCallback {
    public final int kind;

    public SyncCallback(int kind) {
        this.kind = kind;
    }

    public void onSynced(boolean synced) {
        if (kind == 1 && synced) {
            ConversationManager.refreshConversations();
        }
    }
}
