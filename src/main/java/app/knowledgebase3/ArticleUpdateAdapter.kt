/*
 * Builds an UPDATE that sets every article column and matches on id, binding the entity's values
 * first and then its id.
 */
package app.knowledgebase3

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity

/** Writes an article over the stored row with its id (nothing when there is none). */
class ArticleUpdateAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<ArticleEntity>(database) {

    override fun createQuery(): String =
        "UPDATE OR ABORT `articles` SET " + KnowledgeBaseDataSource.ARTICLE_COLUMNS.joinToString(",") { "`$it` = ?" } + " WHERE `id` = ?"

    public override fun bind(statement: SupportSQLiteStatement, entity: ArticleEntity) {
        val values = KnowledgeBaseDataSource.articleValues(entity)
        values.forEachIndexed { index, value -> KnowledgeBaseDataSource.bind(statement, index + 1, value) }
        // With 12 columns, the values fill parameters 1 to 12 and the id binds to 13, the WHERE
        // placeholder; id is also among the columns set, with the same value.
        statement.bindString(values.size + 1, entity.id)
    }
}
