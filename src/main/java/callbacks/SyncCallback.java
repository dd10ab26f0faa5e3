package callbacks;

import app.chatapi.DispatchFunction;

/**
 * Told how a visitor sync ended. Kind 1, the sync that follows device registration, hands the end
 * to DispatchFunction 11, which asks the conversation list and the chat screen to reload what the
 * sync stored.
 */
public final class SyncCallback {
    public final int kind;

    public SyncCallback(int kind) {
        this.kind = kind;
    }

    public void onSynced(boolean synced) {
        if (kind == 1) {
            new DispatchFunction(11).invoke(synced);
        }
    }
}
