package chatstatus;

import android.content.ContentValues;

import com.zoho.livechat.android.models.SalesIQChat;

import appcontext.AppContextHolder;
import livechat.startup.ChatsUri;

/**
 * Keeps a waiting conversation's wait, as the list's countdown shows it, in the local store: its
 * status and the start of its waiting timer, on the row only while that row still waits (status 1
 * or 5), so a list bound from an earlier read does not take back an operator's accept stored since.
 */
public final class ChatStatusUpdater {
    private ChatStatusUpdater() {
    }

    public static void update(SalesIQChat chat) {
        if (chat != null) {
            ContentValues values = new ContentValues();
            values.put("STATUS", chat.getStatus());
            values.put("WAITING_TIMER_START_TIME", chat.getWaitingTimerStartTime());
            AppContextHolder.applicationContext().getContentResolver().update(ChatsUri.CONTENT_URI,
                    values, "CHATID=? AND STATUS IN (1, 5)", new String[]{chat.getChid()});
        }
    }
}
