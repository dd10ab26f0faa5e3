package mobilisten;

import android.content.ContentValues;
import android.content.SharedPreferences;

import appcontext.AppContextHolder;
import livechat.startup.ChatsUri;
import prefs.ChatPreferences;

/** The end-chat timer an operator starts on a conversation (its start time and length). */
public final class ChatTimers {
    private ChatTimers() {
    }

    /** Stops the conversation's end-chat timer: its stored times are cleared. */
    public static void cancel(String chatId) {
        ContentValues values = new ContentValues();
        values.put("TIMER_START_TIME", 0L);
        values.put("TIMER_END_TIME", 0);
        AppContextHolder.applicationContext().getContentResolver().update(ChatsUri.CONTENT_URI, values,
                "CHATID=?", new String[]{chatId});
        SharedPreferences preferences = ChatPreferences.getPreferences();
        if (preferences != null) {
            preferences.edit().remove("endtimerstart").remove("endtimertime").apply();
        }
    }
}
