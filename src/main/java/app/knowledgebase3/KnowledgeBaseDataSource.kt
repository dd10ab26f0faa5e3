package app.knowledgebase3

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteProgram
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleCategoryEntity
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The knowledge base's DAO over the tables `articles` and `article_categories`, written the way
 * Room's generated implementation would be (as MessageDao is): the insertion and update adapters and
 * shared statements the callables in this package run, and reads as flows that re-run whenever their
 * table changes. The sync and merge rules are KnowledgeBaseSync's. The code also calls it
 * local.ArticlesDaoImpl.
 */
class KnowledgeBaseDataSource(@JvmField val database: RoomDatabase) : KnowledgeBaseSync {

    /** The same database, under the name the callables use. */
    @JvmField
    val roomDatabase: RoomDatabase = database

    /** Inserts articles (SaveArticleCallable). */
    @JvmField
    val articleDao = ArticleInsertionAdapter(database, ArticleInsertionAdapter.ARTICLES)

    /** Inserts categories (DeleteArticlesCallable kind 0). */
    @JvmField
    val articleInsertionAdapter = ArticleInsertionAdapter(database, ArticleInsertionAdapter.CATEGORIES)

    @JvmField
    val articleUpdateAdapter = ArticleUpdateAdapter(database)

    @JvmField
    val deleteAllArticlesStatement = ArticleUpdateQuery(database, 0)

    @JvmField
    val deleteAllCategoriesStatement = ArticleUpdateQuery(database, 1)

    @JvmField
    val updateLastViewedTimeStatement = ArticleUpdateQuery(database, 4)

    @JvmField
    val updateRatedTypeStatement = ArticleUpdateQuery(database, 5)

    @JvmField
    val updateStatsStatement = ArticleUpdateQuery(database, 6)

    @JvmField
    val updateRecentlyViewedTimeStatement = ArticleUpdateQuery(database, 7)

    /** The stored article with this id; null while there is none. */
    fun getArticle(articleId: String): Flow<ArticleEntity?> =
        flow("articles", "SELECT * FROM articles WHERE id = ?", articleId) { if (it.moveToFirst()) toArticle(it) else null }

    /**
     * The stored articles of a department (any when null or empty) and category, by title, with
     * [query] in their title when it is given. The category rule is syncArticles': every category
     * when [includeChildCategoryArticles], else only the articles without one when the category is
     * null or empty.
     */
    fun getArticles(departmentId: String?, categoryId: String?, query: String?, includeChildCategoryArticles: Boolean): Flow<List<ArticleEntity>> =
        flow(
            "articles",
            "SELECT * FROM articles WHERE (CASE WHEN (?) THEN (1) ELSE (CASE WHEN (? IS NULL OR ? = '') THEN category_id IS NULL ELSE (category_id = ?) END) END) " +
                "AND (CASE WHEN (? IS NULL OR ? = '') THEN (1) ELSE (department_id = ?) END) " +
                "AND (? IS NULL OR title LIKE '%' || ? || '%') ORDER BY title",
            includeChildCategoryArticles, categoryId, categoryId, categoryId, departmentId, departmentId, departmentId, query, query,
        ) { cursor -> ArrayList<ArticleEntity>().apply { while (cursor.moveToNext()) add(toArticle(cursor)) } }

    /** The stored categories of a department (any when null or empty) under a parent (the top ones when null), by name. */
    fun getCategories(departmentId: String?, parentCategoryId: String?): Flow<List<ArticleCategoryEntity>> =
        flow(
            "article_categories",
            "SELECT * FROM article_categories WHERE (CASE WHEN (? IS NULL OR ? = '') THEN parent_category_id IS NULL ELSE (parent_category_id = ?) END) " +
                "AND (CASE WHEN (? IS NULL OR ? = '') THEN (1) ELSE (department_id = ?) END) ORDER BY name",
            parentCategoryId, parentCategoryId, parentCategoryId, departmentId, departmentId, departmentId,
        ) { cursor -> ArrayList<ArticleCategoryEntity>().apply { while (cursor.moveToNext()) add(toCategory(cursor)) } }

    // The search reads give Flow<Any?>: the loaders put the repository's mapping of them in the same result.

    /**
     * The stored articles of a department (of [categoryId] alone unless [includeChildCategoryArticles])
     * whose title (or content, when [searchContent]) holds [query], among [departmentIds] when given, by title.
     */
    fun searchArticles(
        departmentId: String?,
        categoryId: String?,
        query: String,
        includeChildCategoryArticles: Boolean,
        searchContent: Boolean,
        departmentIds: List<String>?,
    ): Flow<Any?> =
        flow(
            "articles",
            "SELECT * FROM articles WHERE (CASE WHEN (?) THEN (1) ELSE (category_id = ?) END) " +
                "AND (CASE WHEN (? IS NULL OR ? = '') THEN (1) ELSE (department_id = ?) END) " +
                "AND (title LIKE '%' || ? || '%' OR ((?) AND content LIKE '%' || ? || '%')) ORDER BY title",
            includeChildCategoryArticles || categoryId.isNullOrEmpty(), categoryId, departmentId, departmentId, departmentId,
            query, searchContent, query,
        ) { cursor -> ArrayList<ArticleEntity>().apply { while (cursor.moveToNext()) add(toArticle(cursor)) } }
            .withDepartments(departmentIds)

    /** The stored articles other than [ids] whose title holds [query], among [departmentIds] when given, by title. */
    fun getArticlesExcluding(ids: List<String>, query: String, departmentIds: List<String>?): Flow<Any?> =
        flow("articles", "SELECT * FROM articles WHERE title LIKE '%' || ? || '%' ORDER BY title", query) { cursor ->
            ArrayList<ArticleEntity>().apply { while (cursor.moveToNext()) toArticle(cursor).takeIf { it.id !in ids }?.let { add(it) } }
        }.withDepartments(departmentIds)

    /** The stored articles of a department (any when null or empty) the visitor opened, last opened first, at most [limit]. */
    fun getRecentlyViewedArticles(departmentId: String?, limit: Int): Flow<List<ArticleEntity>> =
        flow(
            "articles",
            "SELECT * FROM articles WHERE last_viewed_time IS NOT NULL " +
                "AND (CASE WHEN (? IS NULL OR ? = '') THEN (1) ELSE (department_id = ?) END) ORDER BY last_viewed_time DESC LIMIT ?",
            departmentId, departmentId, departmentId, limit,
        ) { cursor -> ArrayList<ArticleEntity>().apply { while (cursor.moveToNext()) add(toArticle(cursor)) } }

    private fun Flow<List<ArticleEntity>>.withDepartments(departmentIds: List<String>?): Flow<List<ArticleEntity>> =
        if (departmentIds == null) this else map { articles -> articles.filter { it.departmentId == null || it.departmentId in departmentIds } }

    suspend fun updateLastViewedTime(articleId: String, time: Long) {
        xo.a_2.v(database, UpdateArticleTimeCallable(this, time, articleId, 0))
    }

    suspend fun updateRatedType(articleId: String, ratedType: String) {
        xo.a_2.v(database, UpdateArticleStringsCallable(this, ratedType, articleId, 0))
    }

    /** Empties both tables. */
    suspend fun deleteAll() {
        xo.a_2.v(database, ClearTablesCallable(this, 0))
        xo.a_2.v(database, ClearTablesCallable(this, 1))
    }

    private fun <T> flow(table: String, sql: String, vararg args: Any?, read: (Cursor) -> T): Flow<T> {
        val statement = RoomSQLiteQuery.acquire(sql, args.size)
        args.forEachIndexed { index, arg -> bind(statement, index + 1, arg) }
        return CoroutinesRoom.createFlow(database, false, arrayOf(table)) {
            query(database, statement, false, null).use(read)
        }
    }

    companion object {
        /** The `articles` columns, in the order [articleValues] gives them. */
        @JvmField
        val ARTICLE_COLUMNS = arrayOf(
            "id", "department_id", "category_id", "category_name", "title", "content", "language_code", "stats",
            "rated_type", "last_viewed_time", "recently_viewed_time_from_search", "local_meta",
        )

        @JvmField
        val CATEGORY_COLUMNS = arrayOf("id", "name", "department_id", "parent_category_id", "articles_count")

        @JvmStatic
        fun articleValues(e: ArticleEntity): Array<Any?> = arrayOf(
            e.id, e.departmentId, e.categoryId, e.categoryName, e.publishedTitle, e.content, e.languageCode, e.stats,
            e.ratedType, e.lastViewedTime, e.recentlyViewedTimeFromSearch, e.localMeta,
        )

        @JvmStatic
        fun categoryValues(e: ArticleCategoryEntity): Array<Any?> =
            arrayOf(e.id, e.name, e.departmentId, e.parentCategoryId, e.articlesCount)

        @JvmStatic
        fun bind(program: SupportSQLiteProgram, index: Int, value: Any?) {
            when (value) {
                null -> program.bindNull(index)
                is Boolean -> program.bindLong(index, if (value) 1L else 0L)
                is Int -> program.bindLong(index, value.toLong())
                is Long -> program.bindLong(index, value)
                else -> program.bindString(index, value.toString())
            }
        }

        private fun string(cursor: Cursor, name: String) = cursor.getColumnIndexOrThrow(name).let { if (cursor.isNull(it)) null else cursor.getString(it) }

        private fun long(cursor: Cursor, name: String) = cursor.getColumnIndexOrThrow(name).let { if (cursor.isNull(it)) null else cursor.getLong(it) }

        private fun toArticle(c: Cursor) = ArticleEntity(
            id = string(c, "id")!!, departmentId = string(c, "department_id"), categoryId = string(c, "category_id"),
            categoryName = string(c, "category_name"), publishedTitle = string(c, "title"), content = string(c, "content"),
            languageCode = string(c, "language_code"), stats = string(c, "stats"), ratedType = string(c, "rated_type"),
            lastViewedTime = long(c, "last_viewed_time"), recentlyViewedTimeFromSearch = long(c, "recently_viewed_time_from_search"),
            localMeta = string(c, "local_meta"),
        )

        private fun toCategory(c: Cursor) = ArticleCategoryEntity(
            id = string(c, "id")!!, name = string(c, "name"), departmentId = string(c, "department_id"),
            parentCategoryId = string(c, "parent_category_id"), articlesCount = long(c, "articles_count")?.toInt(),
        )
    }
}
