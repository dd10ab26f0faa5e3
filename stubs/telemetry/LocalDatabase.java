// Stand-in for Firebase measurement's store (zzav): its database, thread checks and upload-queue edits.
package telemetry;

import android.database.sqlite.SQLiteDatabase;

import app.telemetry.AppRuntime;

/** The measurement store, an in-memory database here. */
public class LocalDatabase {
    public final Object runtime = new AppRuntime();
    private SQLiteDatabase db;

    public synchronized SQLiteDatabase getWritableDb() {
        if (db == null) {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE upload_queue (app_id TEXT, measurement_batch BLOB, upload_uri TEXT, upload_headers TEXT, upload_type INTEGER, retry_count INTEGER, creation_timestamp INTEGER, associated_row_id INTEGER, last_upload_timestamp INTEGER)");
        }
        return db;
    }

    /**
     * Empty here, while the measurement store throws unless it is called on its worker thread.
     */
    public void checkWorkerThread() {
    }

    public void checkPrepared() {
    }

    public QueuedBatch readQueuedBatch(String appId, long rowId, byte[] batch, String uploadUri, String uploadHeaders,
            int uploadType, int retryCount, long creationTimestamp, long associatedRowId, long lastUploadTimestamp) {
        return new QueuedBatch(uploadUri);
    }

    public void deleteQueuedBatch(Long rowId) {
        getWritableDb().delete("upload_queue", "rowid=?", new String[]{String.valueOf(rowId)});
    }

    public void incrementRetryCount(Long rowId) {
        getWritableDb().execSQL("UPDATE upload_queue SET retry_count = retry_count + 1 WHERE rowid=?", new Object[]{rowId});
    }
}
