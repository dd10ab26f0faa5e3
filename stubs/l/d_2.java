// Stand-in for library code R8 merged under one name: Room's SharedSQLiteStatement (a statement whose
// SQL text d() supplies) and the OneSignal Flutter plugin's reply helpers (success, error, not implemented).
package l;

import androidx.room.RoomDatabase;

import io.flutter.plugin.common.MethodChannel;

public abstract class d_2 {
    public final RoomDatabase database;

    public d_2() {
        this.database = null;
    }

    public d_2(RoomDatabase database) {
        this.database = database;
    }

    /** The statement's SQL text. */
    public abstract String d();

    /** Answers the call with a value. */
    public void p(MethodChannel.Result result, Object value) {
        result.success(value);
    }

    /** Answers the call with an error. */
    public void n(MethodChannel.Result result, String message) {
        result.error("OneSignal", message, null);
    }

    /** Answers that the method is not implemented. */
    public void o(MethodChannel.Result result) {
        result.notImplemented();
    }
}
