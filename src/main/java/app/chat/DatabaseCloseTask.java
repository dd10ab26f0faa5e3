/*
 * Closes the given Room database when run. It stores an action code, but both switch branches make
 * the same close call, so every code behaves alike.
 */
package app.chat;

import com.zoho.livechat.android.modules.common.data.local.MobilistenDatabase;

import androidx.room.RoomDatabase;

public final class DatabaseCloseTask implements Runnable {
    public final int action;
    public final RoomDatabase database;

    public DatabaseCloseTask(MobilistenDatabase mobilistenDatabase, int i) {
        this.action = i;
        this.database = mobilistenDatabase;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        RoomDatabase database = this.database;
        switch (action) {
            case 0:
                database.close();
                break;
            default:
                database.close();
                break;
        }
    }
}
