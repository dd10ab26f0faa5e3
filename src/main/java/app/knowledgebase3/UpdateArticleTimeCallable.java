/*
 * Writes a long timestamp for one article id through a shared two-parameter statement from
 * KnowledgeBaseDataSource, inside a Room transaction. Kind 0 uses updateLastViewedTimeStatement
 * and any other kind uses updateRecentlyViewedTimeStatement. call delegates to execute and returns
 * Unit.
 */
package app.knowledgebase3;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class UpdateArticleTimeCallable implements Callable {

    public final int kind;

    public final KnowledgeBaseDataSource database;

    /**
     * Bound with bindLong as a 64-bit integer. Nothing checks its range, so zero or negative
     * values are written as given.
     */
    public final long timestamp;

    public final String articleId;

    public UpdateArticleTimeCallable(KnowledgeBaseDataSource knowledgeBaseDataSource, long timestamp, String articleId, int kind) {
        this.kind = kind;
        this.database = knowledgeBaseDataSource;
        this.timestamp = timestamp;
        this.articleId = articleId;
    }

    public final Unit execute() {
        int kind = this.kind;
        String articleId = this.articleId;
        long timestamp = this.timestamp;
        KnowledgeBaseDataSource knowledgeBaseDataSource = this.database;
        switch (kind) {
            case 0:
                Unit unit = Unit.INSTANCE;
                SharedSQLiteStatement sharedSQLiteStatement = knowledgeBaseDataSource.updateLastViewedTimeStatement;
                RoomDatabase roomDatabase = knowledgeBaseDataSource.roomDatabase;
                SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
                // Parameter 1 takes the timestamp and parameter 2 the id. The shared statement is
                // reused across calls, so every execute rebinds both before the transaction opens.
                statement.bindLong(1, timestamp);
                statement.bindString(2, articleId);
                try {
                    roomDatabase.beginTransaction();
                    try {
                        // The affected-row count is ignored, so an unknown id changes nothing and
                        // raises no error. A throw here skips setTransactionSuccessful, so
                        // endTransaction rolls back, while the outer finally still releases the
                        // statement.
                        statement.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                        return unit;
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement.release(statement);
                }
            default:
                Unit unit2 = Unit.INSTANCE;
                SharedSQLiteStatement sharedSQLiteStatement2 = knowledgeBaseDataSource.updateRecentlyViewedTimeStatement;
                RoomDatabase roomDatabase2 = knowledgeBaseDataSource.roomDatabase;
                SupportSQLiteStatement statement2 = sharedSQLiteStatement2.acquire();
                statement2.bindLong(1, timestamp);
                statement2.bindString(2, articleId);
                try {
                    roomDatabase2.beginTransaction();
                    try {
                        statement2.executeUpdateDelete();
                        roomDatabase2.setTransactionSuccessful();
                        return unit2;
                    } finally {
                        roomDatabase2.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement2.release(statement2);
                }
        }
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        // Both branches call execute, which switches on kind itself.
        switch (kind) {
            case 0:
                execute();
                return unit;
            default:
                execute();
                return unit;
        }
    }
}
