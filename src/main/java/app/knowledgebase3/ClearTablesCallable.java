/*
 * Runs one parameterless shared statement held by KnowledgeBaseDataSource inside a Room
 * transaction. Kind 0 uses deleteAllArticlesStatement and any other kind uses
 * deleteAllCategoriesStatement. call delegates to execute and returns Unit, so the object can be
 * handed to any API that takes a Callable.
 */
package app.knowledgebase3;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class ClearTablesCallable implements Callable {

    /**
     * 0 selects the articles statement; any other value selects the categories statement.
     */
    public final int kind;

    public final KnowledgeBaseDataSource database;

    public ClearTablesCallable(KnowledgeBaseDataSource knowledgeBaseDataSource, int kind) {
        this.kind = kind;
        this.database = knowledgeBaseDataSource;
    }

    public final Unit execute() {
        int kind = this.kind;
        KnowledgeBaseDataSource knowledgeBaseDataSource = this.database;
        // Both branches use the same order: acquire the shared statement, open the transaction,
        // execute, mark success, then end the transaction and release the statement in nested
        // finally blocks. If anything throws, the delete is rolled back and the statement still
        // goes back to Room.
        switch (kind) {
            case 0:
                Unit unit = Unit.INSTANCE;
                SharedSQLiteStatement sharedSQLiteStatement = knowledgeBaseDataSource.deleteAllArticlesStatement;
                RoomDatabase roomDatabase = knowledgeBaseDataSource.roomDatabase;
                SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
                try {
                    roomDatabase.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        // Without this call, endTransaction would roll the delete back.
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
                SharedSQLiteStatement sharedSQLiteStatement2 = knowledgeBaseDataSource.deleteAllCategoriesStatement;
                RoomDatabase roomDatabase2 = knowledgeBaseDataSource.roomDatabase;
                SupportSQLiteStatement statement2 = sharedSQLiteStatement2.acquire();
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
        // Both cases do the same work, since execute reads kind itself.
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
