package app.notification;

import com.zoho.livechat.android.listeners.ConversationListener;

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

    /**
     * Reads a push's payload. It is built by NotificationPayloadBuilder once push notifications are
     * in the build; until then the call is not answered.
     */
    public static void fetchPayload(Map data, boolean anonymous, ConversationListener listener) {
    }

    /** The launcher badge's count: the unread messages over all stored conversations. */
    public static int count() {
        return unreadCount();
    }
}
