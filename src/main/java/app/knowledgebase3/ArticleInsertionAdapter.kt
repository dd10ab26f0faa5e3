/*
 * Builds one INSERT OR REPLACE statement for either knowledge-base table and binds an entity's
 * values to it. The column list picked by table drives both the SQL text and the bind order, so
 * articleValues and categoryValues must list their values in the same order as ARTICLE_COLUMNS and
 * CATEGORY_COLUMNS.
 */
package app.knowledgebase3

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleCategoryEntity
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity

/**
 * Inserts knowledge-base rows, replacing a stored row with the same id: into `articles` for
 * [ARTICLES], into `article_categories` for [CATEGORIES].
 */
class ArticleInsertionAdapter(database: RoomDatabase, private val table: Int) : EntityInsertionAdapter<Any>(database) {

    /**
     * Any table value other than ARTICLES picks the category columns and table.
     */
    private val columns = if (table == ARTICLES) KnowledgeBaseDataSource.ARTICLE_COLUMNS else KnowledgeBaseDataSource.CATEGORY_COLUMNS

    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `" + (if (table == ARTICLES) "articles" else "article_categories") + "` (" +
            columns.joinToString(",") { "`$it`" } + ") VALUES (" + columns.joinToString(",") { "?" } + ")"

    public override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        // The entity must be the kind that matches table, or the cast throws ClassCastException.
        val values = if (table == ARTICLES) {
            KnowledgeBaseDataSource.articleValues(entity as ArticleEntity)
        } else {
            KnowledgeBaseDataSource.categoryValues(entity as ArticleCategoryEntity)
        }
        // SQLite parameters count from 1, so the value at index 0 binds to the first placeholder.
        values.forEachIndexed { index, value -> KnowledgeBaseDataSource.bind(statement, index + 1, value) }
    }

    companion object {
        const val ARTICLES = 0
        const val CATEGORIES = 1
    }
}
