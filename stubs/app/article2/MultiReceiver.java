// Stand-in for app.receiver2.MultiReceiver (pending, another part's work) as the conversation list
// constructs it (mode 11): it takes the list's "receivelivechat" broadcasts and does nothing with
// them. Delete it, and give ConversationFragment back its import of app.receiver2.MultiReceiver,
// once that class is in the build.
package app.article2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class MultiReceiver extends BroadcastReceiver {
    public final int mode;
    public final Object target;

    public MultiReceiver(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
