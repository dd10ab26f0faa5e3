/*
 * Runs one prepared message query through the DAO's database and shapes the cursor by kind: 0 maps
 * every row to a MessageEntity list, 1 maps only the first row or gives null, and any other kind
 * reads a single int through queryCount. Each path opens a transaction, closes the cursor in an
 * inner finally, marks success only once the result is built and ends the transaction in an outer
 * finally, so a mapping failure ends it unmarked.
 */
package app.chat.messages;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Holds a Room query and the DAO it reads through; nothing touches the database until call runs,
 * so it can be handed to any Callable consumer.
 */
public final class MessageQueryCallable implements Callable {
    public final MessageDao dao;
    public final SupportSQLiteQuery query;
    public final int kind;

    public MessageQueryCallable(MessageDao dao, SupportSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    // Reads the first column of the first row as an int, or 0 when there is no row.
    public final Integer queryCount() {
        SupportSQLiteQuery qry = this.query;
        MessageDao dao = this.dao;
        // Success is marked before returning, so endTransaction ends a marked transaction; the
        // cursor is closed first because its finally is nested inside.
        dao.database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(dao.database, qry, false, null);
            try {
                int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
                dao.database.setTransactionSuccessful();
                return count;
            } finally {
                cursor.close();
            }
        } finally {
            dao.database.endTransaction();
        }
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        SupportSQLiteQuery qry = this.query;
        MessageDao dao = this.dao;
        switch (kind) {
            case 0:
                dao.database.beginTransaction();
                try {
                    Cursor columns = DBUtil.query(dao.database, qry, false, null);
                    try {
                        // The cursor's row count presizes the list, so a query with no rows
                        // returns an empty list, not null.
                        ArrayList arrayList = new ArrayList(columns.getCount());
                        while (columns.moveToNext()) {
                            arrayList.add(MessageDao.toMessageEntity(dao, columns));
                        }
                        dao.database.setTransactionSuccessful();
                        return arrayList;
                    } finally {
                        columns.close();
                    }
                } finally {
                    dao.database.endTransaction();
                }
            case 1:
                MessageEntity ent;
                dao.database.beginTransaction();
                try {
                    Cursor columns = DBUtil.query(dao.database, qry, false, null);
                    try {
                        // Only the first row is mapped; any further rows the query returns are
                        // ignored.
                        if (columns.moveToFirst()) {
                            ent = MessageDao.toMessageEntity(dao, columns);
                        } else {
                            ent = null;
                        }
                        dao.database.setTransactionSuccessful();
                        return ent;
                    } finally {
                        columns.close();
                    }
                } finally {
                    dao.database.endTransaction();
                }
            // Kinds 2, 3 and every value outside 0 and 1 all return the Integer from queryCount.
            case 2:
                return queryCount();
            case 3:
                return queryCount();
            default:
                return queryCount();
        }
    }
}
