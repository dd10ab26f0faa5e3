/*
 * Runs one operation on the forms table of the given database and hands back its result, so a
 * caller can run it through a Callable-based executor. Kind 3 returns Unit after the write; any
 * other kind reads.
 */
package app.telemetry;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.zoho.livechat.android.modules.brand.data.local.entities.FormEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;
import rh.LiveChatDatabase;

/**
 * One call of the forms DAO, chosen by kind: 3 writes the FormEntity given as arg, 4 runs the
 * RoomSQLiteQuery given as arg and returns its first row as a FormEntity, or null.
 */
public final class DatabaseCallable implements Callable {
    public final LiveChatDatabase dao;
    public final Object arg;
    public final int kind;

    public DatabaseCallable(LiveChatDatabase dao, Object arg, int kind) {
        this.dao = dao;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public Object call() {
        if (kind == 3) {
            // endTransaction in the finally block rolls the insert back unless
            // setTransactionSuccessful was reached, so a failed insert leaves nothing written.
            dao.db.beginTransaction();
            try {
                dao.insertionAdapter.insert((FormEntity) arg);
                dao.db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                dao.db.endTransaction();
            }
        }
        // Every kind other than 3 falls through to here, so arg must then be a RoomSQLiteQuery or
        // this cast throws.
        RoomSQLiteQuery query = (RoomSQLiteQuery) arg;
        Cursor cursor = DBUtil.query(dao.db, query, false, null);
        try {
            // An empty result gives null instead of an entity.
            if (!cursor.moveToFirst()) {
                return null;
            }
            // form and last_modified_time are read with an isNull check and may come back null;
            // brand_status_type is read as it stands.
            int form = CursorUtil.getColumnIndexOrThrow(cursor, "form");
            int time = CursorUtil.getColumnIndexOrThrow(cursor, "last_modified_time");
            return new FormEntity(
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "brand_status_type")),
                    cursor.isNull(form) ? null : cursor.getString(form),
                    cursor.isNull(time) ? null : cursor.getLong(time));
        } finally {
            // Both the cursor and the query are released on every path out, including the
            // empty-result return.
            cursor.close();
            query.release();
        }
    }
}
