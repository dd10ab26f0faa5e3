package app.notification;


import android.database.Cursor;

import appcontext.AppContextHolder;
import livechat.startup.ChatsUri;

import java.util.Map;

/** The unread count shown on the launcher's badge, and the payload of an SDK push. */
public final class BadgeCounter {
    private BadgeCounter() {
    }

    /** Unread messages over all stored conversations. */
    public static int unreadCount() {
        Cursor cursor = AppContextHolder.getApplication().getContentResolver()
                .query(ChatsUri.CONTENT_URI, new String[]{"SUM(UNREAD_COUNT)"}, null, null, null);
        if (cursor == null) {
            return 0;
        }
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /** The launcher badge's count: the unread messages over all stored conversations. */
    public static int count() {
        return unreadCount();
    }

    /** The same count, under the name the request log's handler reads it by. */
    public static int getCount() {
        return unreadCount();
    }

    // Push payloads and the SDK notification's tap.

    /** The conversations data source, made on first use, that the payload builder reads chats from. */
    public static final kotlin.Lazy lazyModule = kotlin.LazyKt.lazy(() -> livechat.LiveChatModule.getConversationsDataSource());

    /**
     * Reads a push's payload in the background and hands it (or FAILURE, for a push that is not the
     * SDK's) to the callback on the main thread.
     */
    public static void fetchPayload(Map data, boolean anonymous, ej.ResultCallback callback) {
        NotificationPayloadBuilder builder = new NotificationPayloadBuilder(data, anonymous, callback);
        coroutines.BuildersKt.launch$default(dispatch.Dispatchers2.backgroundScope, null, null,
                (scope, continuation) -> builder.build((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation), 3, null);
    }

    /** Whether the SDK handles a tapped notification itself (opening the chat): unless the app took the taps ("app"). */
    public static boolean isEnabled() {
        return !"app".equals(app.settings.PreferenceStore.getString(keys.PreferenceKey.NotificationClickActionSource, "sdk"));
    }
}
