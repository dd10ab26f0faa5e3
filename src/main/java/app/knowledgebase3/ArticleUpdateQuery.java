/*
 * Supplies Room with the SQL text for one of eight reusable statements on the articles and
 * article_categories tables. The statement is fixed by the integer given at construction, and
 * Room's SharedSQLiteStatement calls createQuery to compile the statement it hands out through
 * acquire.
 */
package app.knowledgebase3;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ArticleUpdateQuery extends SharedSQLiteStatement {

    // selects which SQL statement this instance represents
    public final int queryKind;

    public ArticleUpdateQuery(RoomDatabase roomDatabase, int queryKind) {
        super(roomDatabase);
        this.queryKind = queryKind;
    }

    @Override
    public final String createQuery() {
        // Kinds 0 to 6 map to fixed statements. Every other value, including negatives, falls to
        // the recently_viewed_time_from_search update. In each update the first ? takes the new
        // value and the second takes the article id.
        switch (this.queryKind) {
            case 0:
                return "DELETE FROM articles";
            case 1:
                return "DELETE FROM article_categories";
            case 2:
                return "DELETE FROM articles WHERE last_viewed_time IS NULL AND recently_viewed_time_from_search IS NULL AND rated_type IS NULL";
            case 3:
                return "DELETE FROM articles WHERE id = ?";
            case 4:
                return "UPDATE articles SET last_viewed_time = ? WHERE id = ?";
            case 5:
                return "UPDATE articles SET rated_type = ? WHERE id = ?";
            case 6:
                return "UPDATE articles SET stats = ? WHERE id = ?";
            default:
                return "UPDATE articles SET recently_viewed_time_from_search = ? WHERE id = ?";
        }
    }
}
