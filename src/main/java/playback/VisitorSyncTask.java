package playback;

import com.zoho.livechat.android.modules.common.result.SalesIQResult;
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource;
import com.zoho.livechat.android.modules.conversations.data.remote.entities.ConversationResponse;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.List;

import callbacks.SyncCallback;
import conversationsremote.ConversationsRemoteDataSource;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Brings the visitor's conversations from the chat server into the local store, on the calling
 * thread. A sync runs at most once a minute unless forced (device registration forces it); it
 * needs the visitor's ids (avuid from registration, cvuid the app's own, may be null).
 */
public final class VisitorSyncTask implements Runnable {
    static final long MIN_INTERVAL_MILLIS = 60_000L;
    private static volatile long lastSyncTime;

    public final String avuid;
    public final String cvuid;
    public final SyncCallback callback;
    public boolean forceSync;

    public VisitorSyncTask(String avuid, String cvuid, SyncCallback callback) {
        this.avuid = avuid;
        this.cvuid = cvuid;
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        String screenName = LiveChatUtil.getScreenName();
        if (avuid == null || screenName == null) {
            return;
        }
        if (!forceSync && System.currentTimeMillis() - lastSyncTime < MIN_INTERVAL_MILLIS) {
            return;
        }
        boolean synced = false;
        try {
            SalesIQResult<List<ConversationResponse>> result = (SalesIQResult<List<ConversationResponse>>) BuildersKt.runBlocking(
                    EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new ConversationsRemoteDataSource().getConversations(screenName, continuation));
            List<ConversationResponse> conversations = result.getData();
            if (conversations != null) {
                ConversationsLocalDataSource.getInstance$mobilisten_release().syncConversations(conversations);
                lastSyncTime = System.currentTimeMillis();
                synced = true;
            }
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
        if (callback != null) {
            callback.onSynced(synced);
        }
    }
}
