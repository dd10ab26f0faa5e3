/*
 * Runs one two-parameter shared update from KnowledgeBaseDataSource inside a Room transaction,
 * binding firstValue and secondValue as strings. Kind 0 uses updateRatedTypeStatement and any
 * other kind uses updateStatsStatement. call delegates to execute and returns Unit.
 */
package app.knowledgebase3;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class UpdateArticleStringsCallable implements Callable {

    public final int kind;

    public final KnowledgeBaseDataSource database;

    public final String firstValue;

    public final String secondValue;

    public UpdateArticleStringsCallable(KnowledgeBaseDataSource knowledgeBaseDataSource, String firstValue, String secondValue, int kind) {
        this.kind = kind;
        this.database = knowledgeBaseDataSource;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    public final Unit execute() {
        int kind = this.kind;
        String value = this.firstValue;
        String articleId = this.secondValue;
        KnowledgeBaseDataSource database = this.database;
        switch (kind) {
            case 0:
                Unit unit = Unit.INSTANCE;
                SharedSQLiteStatement sharedSQLiteStatement = database.updateRatedTypeStatement;
                RoomDatabase roomDatabase = database.roomDatabase;
                SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
                // Parameters are bound in order, so the statement's first ? receives firstValue
                // and its second receives secondValue. Both are bound before the transaction
                // opens.
                statement.bindString(1, value);
                statement.bindString(2, articleId);
                try {
                    roomDatabase.beginTransaction();
                    try {
                        // The change is kept only if setTransactionSuccessful runs. The returned
                        // row count is discarded, so an id that matches no row updates nothing and
                        // raises no error. If executeUpdateDelete throws, endTransaction rolls
                        // back and the outer finally still releases the statement for reuse.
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
                SharedSQLiteStatement sharedSQLiteStatement2 = database.updateStatsStatement;
                RoomDatabase roomDatabase2 = database.roomDatabase;
                SupportSQLiteStatement statement2 = sharedSQLiteStatement2.acquire();
                statement2.bindString(1, value);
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
        // Both branches call execute, which does its own switch on kind.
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
