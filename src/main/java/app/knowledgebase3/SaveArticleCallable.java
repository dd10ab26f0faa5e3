/*
 * Writes one ArticleEntity inside a Room transaction. Kind 0 passes it to articleDao.insert, and
 * any other kind binds it to articleUpdateAdapter and runs that adapter's update statement. call
 * delegates to execute and returns Unit.
 */
package app.knowledgebase3;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class SaveArticleCallable implements Callable {

    /**
     * 0 selects insert; any other value selects update.
     */
    public final int kind;

    public final KnowledgeBaseDataSource database;

    public final ArticleEntity article;

    public SaveArticleCallable(KnowledgeBaseDataSource knowledgeBaseDataSource, ArticleEntity articleEntity, int kind) {
        this.kind = kind;
        this.database = knowledgeBaseDataSource;
        this.article = articleEntity;
    }

    public final Unit execute() {
        int kind = this.kind;
        ArticleEntity article = this.article;
        KnowledgeBaseDataSource database = this.database;
        switch (kind) {
            case 0:
                Unit unit = Unit.INSTANCE;
                RoomDatabase roomDatabase = database.roomDatabase;
                roomDatabase.beginTransaction();
                try {
                    // If the DAO throws, setTransactionSuccessful is skipped and endTransaction
                    // rolls the insert back.
                    database.articleDao.insert(article);
                    roomDatabase.setTransactionSuccessful();
                    return unit;
                } finally {
                    roomDatabase.endTransaction();
                }
            default:
                Unit unit2 = Unit.INSTANCE;
                RoomDatabase roomDatabase2 = database.roomDatabase;
                roomDatabase2.beginTransaction();
                try {
                    ArticleUpdateAdapter articleUpdateAdapter = database.articleUpdateAdapter;
                    // The adapter statement is acquired inside the transaction and released on
                    // both the success path and the catch path before the transaction ends. It
                    // therefore goes back to the adapter whether or not the update throws, and the
                    // catch rethrows the original Throwable.
                    SupportSQLiteStatement statement = articleUpdateAdapter.acquire();
                    try {
                        articleUpdateAdapter.bind(statement, article);
                        statement.executeUpdateDelete();
                        articleUpdateAdapter.release(statement);
                        roomDatabase2.setTransactionSuccessful();
                        return unit2;
                    } catch (Throwable th) {
                        articleUpdateAdapter.release(statement);
                        throw th;
                    }
                } finally {
                    roomDatabase2.endTransaction();
                }
        }
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        // Both branches call execute, which branches on kind itself.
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
