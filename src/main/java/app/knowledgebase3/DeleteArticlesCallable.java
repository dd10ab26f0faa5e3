/*
 * Bundles one of three batch operations on a list for KnowledgeBaseDataSource, each run in a Room
 * transaction. Kind 0 passes each list element through articleInsertionAdapter and runs one insert
 * per element. Kind 1 deletes those listed article ids that have no last viewed time, no search
 * view time and no rating, and other kinds delete the listed category ids. The delete paths return
 * the affected row count; the insert path returns Unit.
 */
package app.knowledgebase3;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.StringUtil;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import app.pool.h_2;

public final class DeleteArticlesCallable implements Callable {

    // 0 inserts the entities, 1 deletes unused articles, any other value deletes categories
    public final int kind;

    public final KnowledgeBaseDataSource database;

    /**
     * Holds article or category ids for the delete paths and article entities for the insert path.
     */
    public final List ids;

    public DeleteArticlesCallable(KnowledgeBaseDataSource knowledgeBaseDataSource, List list, int kind) {
        this.kind = kind;
        this.database = knowledgeBaseDataSource;
        this.ids = list;
    }

    /**
     * Builds the IN clause at call time because its placeholder count must match the list size.
     * For ids ["a", "b"], appendPlaceholders writes ?,? before the closing parenthesis, and "a" is
     * bound at index 1 and "b" at index 2.
     */
    public final Integer executeDelete() {
        switch (this.kind) {
            case 1: {
                StringBuilder builder = h_2.b("DELETE FROM articles WHERE id in (");
                List list = this.ids;
                StringUtil.appendPlaceholders(builder, list.size());
                builder.append(")");
                // Listed rows that have any view time or rating are kept, so the returned count
                // can be smaller than the list size.
                builder.append(" AND last_viewed_time IS NULL AND recently_viewed_time_from_search IS NULL AND rated_type IS NULL");
                String query = builder.toString();
                // Compiled fresh on each call instead of taken from a shared statement, because
                // the SQL text changes with the id count.
                SupportSQLiteStatement statement = this.database.roomDatabase.compileStatement(query);
                int index = 1;
                // SQLite parameters are 1-based, so binding starts at 1. Each element is cast to
                // String, so a non-String element fails with ClassCastException.
                for (String str : (List<String>) list) {
                    statement.bindString(index, str);
                    index++;
                }
                KnowledgeBaseDataSource knowledgeBaseDataSource = this.database;
                RoomDatabase roomDatabase = knowledgeBaseDataSource.roomDatabase;
                roomDatabase.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of rows removed, which becomes the
                    // Integer result.
                    Integer count = statement.executeUpdateDelete();
                    roomDatabase.setTransactionSuccessful();
                    return count;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
            default: {
                StringBuilder builder = h_2.b("DELETE FROM article_categories WHERE id in (");
                List list = this.ids;
                StringUtil.appendPlaceholders(builder, list.size());
                builder.append(")");
                String query = builder.toString();
                SupportSQLiteStatement statement = this.database.roomDatabase.compileStatement(query);
                int index = 1;
                for (String str : (List<String>) list) {
                    statement.bindString(index, str);
                    index++;
                }
                KnowledgeBaseDataSource knowledgeBaseDataSource = this.database;
                RoomDatabase roomDatabase = knowledgeBaseDataSource.roomDatabase;
                roomDatabase.beginTransaction();
                try {
                    Integer count = statement.executeUpdateDelete();
                    roomDatabase.setTransactionSuccessful();
                    return count;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
        }
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                this.database.roomDatabase.beginTransaction();
                try {
                    ArticleInsertionAdapter articleInsertionAdapter = this.database.articleInsertionAdapter;
                    List entities = this.ids;
                    SupportSQLiteStatement statement = articleInsertionAdapter.acquire();
                    try {
                        Iterator<Object> it = entities.iterator();
                        while (it.hasNext()) {
                            // The one acquired statement is rebound and executed for each entity,
                            // and it is released in finally even if an insert throws. In that case
                            // setTransactionSuccessful is never reached, so every insert already
                            // made in this call is rolled back.
                            articleInsertionAdapter.bind(statement, it.next());
                            statement.executeInsert();
                        }
                    } finally {
                        articleInsertionAdapter.release(statement);
                    }
                    this.database.roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    this.database.roomDatabase.endTransaction();
                }
            // Kind 1 and every other kind both go to executeDelete, which switches on kind again.
            case 1:
                return executeDelete();
            default:
                return executeDelete();
        }
    }
}
