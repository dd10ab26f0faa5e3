// Stand-in for the measurement library's local store, under the name the code uses: no database is
// kept, so its clean-up steps find none.
package app.telemetry;

import android.database.sqlite.SQLiteDatabase;

public final class ConsentDeclineCallback extends UploadComponent {
    public Object runtime;

    public ConsentDeclineCallback(SessionState sessionState) {
        super(sessionState);
    }

    public void prepare() {
    }

    public void checkOnWorkerThread() {
    }

    public boolean hasDatabase() {
        return false;
    }

    public SQLiteDatabase getDatabase() {
        return null;
    }
}
