/*
 * Reconciles stored knowledge-base articles and categories with a fetched list and keeps
 * per-article reaction counts in a stats JSON. Each sync method reads the stored ids matching a
 * department and category filter through a raw Room query, then deletes the stored ids missing
 * from the incoming list. syncArticles first saves the incoming articles through
 * mergeArticleStats, which keeps locally owned fields such as view times and rating.
 * incrementArticleStat bumps one reaction count.
 */
package app.knowledgebase3

import app.knowledgebase.ArticleReaction
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleCategoryEntity
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity
import utils.StringUtils

/**
 * The default methods cast this to KnowledgeBaseDataSource, so an implementer that is not one
 * fails with a ClassCastException on first use.
 */
interface KnowledgeBaseSync {
    suspend fun syncArticles(
        departmentId: String?,
        categoryId: String?,
        shouldInsertCurrent: Boolean,
        articles: List<ArticleEntity>
    ) {
        val incomingIds = articles.map { it.id }
        val articleList = mutableListOf<String>()
        // Seven placeholders, because the SQL tests each value more than once: 1 is the flag that
        // switches off the category filter, 2 to 4 carry categoryId and 5 to 7 departmentId. With
        // the flag false, a null or empty categoryId matches only rows whose category_id IS NULL,
        // and a null or empty departmentId matches every department.
        val finalprojection = androidx.room.RoomSQLiteQuery.acquire(
            "SELECT id FROM articles WHERE (CASE WHEN (?) THEN (1) ELSE (CASE WHEN (? IS NULL OR ? = '') THEN category_id IS NULL ELSE (category_id = ?) END) END) AND (CASE WHEN (? IS NULL OR ? = '') THEN (1) ELSE (department_id = ?) END)",
            7
        )

        // SQLite has no boolean type, so the flag is bound as 1 or 0 for CASE WHEN (?).
        finalprojection.bindLong(1, if (shouldInsertCurrent) 1L else 0L)

        // Null is bound as SQL NULL for the IS NULL test; an empty string is bound as text and
        // caught by the = '' test.
        if (categoryId == null) {
            finalprojection.bindNull(2)
        } else {
            finalprojection.bindString(2, categoryId)
        }

        if (categoryId == null) {
            finalprojection.bindNull(3)
        } else {
            finalprojection.bindString(3, categoryId)
        }

        if (categoryId == null) {
            finalprojection.bindNull(4)
        } else {
            finalprojection.bindString(4, categoryId)
        }

        // With the flag false and both filters null, only articles without a category are
        // selected.
        if (departmentId == null) {
            finalprojection.bindNull(5)
        } else {
            finalprojection.bindString(5, departmentId)
        }

        if (departmentId == null) {
            finalprojection.bindNull(6)
        } else {
            finalprojection.bindString(6, departmentId)
        }

        if (departmentId == null) {
            finalprojection.bindNull(7)
        } else {
            finalprojection.bindString(7, departmentId)
        }

        run {
            val _db = (this as KnowledgeBaseDataSource).database
            _db.assertNotSuspendingTransaction()
            val _cursor = androidx.room.util.query(_db, finalprojection, false, null)
            try {
                while (_cursor.moveToNext()) {
                    articleList.add(_cursor.getString(0))
                }
            } finally {
                // Closing the cursor and releasing the query in finally keeps a failed read from
                // leaking either.
                _cursor.close()
                finalprojection.release()
            }
        }

        var chatList = no.n_2.p1(articleList)

        // Incoming articles are saved before stale ids are deleted; passing false keeps their own
        // category id and name.
        mergeArticleStats(articles, false)
        // Example: stored a, b, c and incoming b, c, d leave only a to delete, while d was
        // inserted by the merge.
        chatList.removeAll(incomingIds)

        // Stored articles that are no longer in the incoming list are deleted
        xo.a_2.v(
            (this as KnowledgeBaseDataSource).database,
            DeleteArticlesCallable(this, no.n_2.o1(chatList), 1)
        )
    }

    /**
     * Same reconciliation over article_categories, with parentCategoryId in bind positions 2 to 4.
     */
    suspend fun syncCategories(
        departmentId: String?,
        parentCategoryId: String?,
        shouldInsertCurrent: Boolean,
        categories: List<ArticleCategoryEntity>
    ) {
        val incomingIds = categories.map { it.id }
        val articleList = mutableListOf<String>()
        val statement =
            androidx.room.RoomSQLiteQuery.acquire(
                "SELECT id FROM article_categories WHERE (CASE WHEN (?) THEN (1) ELSE (CASE WHEN (? IS NULL OR ? = '') THEN parent_category_id IS NULL ELSE (parent_category_id = ?) END) END) AND (CASE WHEN (? IS NULL OR ? = '') THEN (1) ELSE (department_id = ?) END)",
                7
            )

        statement.bindLong(1, if (shouldInsertCurrent) 1L else 0L)

        if (parentCategoryId == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, parentCategoryId)
        }

        if (parentCategoryId == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, parentCategoryId)
        }

        if (parentCategoryId == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, parentCategoryId)
        }

        if (departmentId == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, departmentId)
        }

        if (departmentId == null) {
            statement.bindNull(6)
        } else {
            statement.bindString(6, departmentId)
        }

        if (departmentId == null) {
            statement.bindNull(7)
        } else {
            statement.bindString(7, departmentId)
        }

        run {
            val _db = (this as KnowledgeBaseDataSource).database
            _db.assertNotSuspendingTransaction()
            val _cursor = androidx.room.util.query(_db, statement, false, null)
            try {
                while (_cursor.moveToNext()) {
                    articleList.add(_cursor.getString(0))
                }
            } finally {
                _cursor.close()
                statement.release()
            }
        }

        var chatList = no.n_2.p1(articleList)

        // The stored ids were read before this call, so the stale set reflects the table as it was
        // when the method began.
        xo.a_2
            .v(
                (this as KnowledgeBaseDataSource).database,
                DeleteArticlesCallable(this, categories, 0)
            )
        chatList.removeAll(incomingIds)

        // Stored categories that are no longer in the incoming list are deleted
        xo.a_2.v((this as KnowledgeBaseDataSource).database, DeleteArticlesCallable(this, no.n_2.o1(chatList), 2))
    }

    /**
     * Returns without writing when the article is missing or its stats do not parse to an object.
     */
    suspend fun incrementArticleStat(articleId: String, reaction: ArticleReaction) {

            val articleEntity = xo.c_2.H((this as KnowledgeBaseDataSource).getArticle(articleId)) as ArticleEntity?

            if (articleEntity == null) return

            val statsObject = com.bumptech.glide.d_2.h(
                StringUtils.orEmpty(articleEntity.stats)
            )

            if (statsObject != null) {
                val key = reaction.value
                val statElement = statsObject.get(reaction.value)
                // A missing or non-numeric count is treated as -1
                val currentValue = runCatching { statElement?.asLong ?: -1L }.getOrNull()
                statsObject.addProperty(key, ((currentValue ?: -1L) + 1).toString())
            }
            // A null parse result ends the method here, so unparseable stats are never
            // overwritten.
            val updatedStats = statsObject?.toString() ?: return

            xo.a_2.v(
                this.database,
               UpdateArticleStringsCallable(this,updatedStats,articleId,1)
            )
        }

    /**
     * An article with no stored copy is saved as it arrives; otherwise it is combined with the
     * stored copy, and a true flag keeps the stored category id and name.
     */
    suspend fun mergeArticleStats(articles: List<ArticleEntity>, shouldInsertCurrent: Boolean) {

            for (incomingArticle in articles) {

                val localArticle = xo.c_2.H((this as KnowledgeBaseDataSource).getArticle(incomingArticle.id)) as ArticleEntity?

                if (localArticle == null) {
                    xo.a_2.v((this as KnowledgeBaseDataSource).database, SaveArticleCallable(this,incomingArticle,0))
                } else {

                    // View times and rating always come from the stored row, whatever the incoming
                    // article carries.
                    val preservedReadTime = localArticle.lastViewedTime
                    val preservedSearchTime = localArticle.recentlyViewedTimeFromSearch
                    val preservedRating = localArticle.ratedType

                    // Title, content and localMeta fall back to the stored value only when the
                    // incoming one is null.
                    val finalTitle = incomingArticle.publishedTitle
                        ?: localArticle.publishedTitle

                    val finalContent = incomingArticle.content
                        ?: localArticle.content

                    // Stats are merged only when both sides have them; otherwise the incoming stats
                    // are saved as they are.
                    val mergedStatsJson = if (localArticle.stats != null && incomingArticle.stats != null) {

                        val localStatsObj = com.bumptech.glide.d_2
                            .h(StringUtils.orEmpty(localArticle.stats))

                        val incomingStatsObj = com.bumptech.glide.d_2
                            .h(StringUtils.orEmpty(incomingArticle.stats))

                        // Only ArticleReaction keys are compared; other incoming keys pass
                        // through, and keys found only in the stored stats are dropped.
                        if (incomingStatsObj != null) {
                            // Each reaction keeps the higher of the incoming and the stored count
                            ArticleReaction.entries.forEach { reaction ->
                                val key = reaction.value

                                val incomingValue = StringUtils.orZero(com.bumptech.glide.d_2.f(incomingStatsObj.get(key)))

                                val localValue = localStatsObj?.get(key)
                                    ?.let { com.bumptech.glide.d_2.f(it) }
                                // Example: stored 7 and incoming 5 keep 7, and incoming 9 replaces
                                // stored 7; a key missing from the stored stats counts as zero
                                // through orZero.
                                incomingStatsObj.addProperty(key, if (incomingValue > StringUtils.orZero(localValue)) incomingValue else StringUtils.orZero(localValue))
                            }
                        }

                        incomingStatsObj.toString()

                    } else incomingArticle.stats

                    val finalMeta = incomingArticle.localMeta
                        ?: localArticle.localMeta

                    val updatedArticle = incomingArticle.copy(
                        publishedTitle = finalTitle,
                        stats = mergedStatsJson,
                        content = finalContent,
                        ratedType = preservedRating,
                        lastViewedTime = preservedReadTime,
                        recentlyViewedTimeFromSearch = preservedSearchTime,
                        localMeta = finalMeta
                    ).let {
                        // syncArticles passes false, so there the incoming category placement
                        // wins.
                        if (shouldInsertCurrent) {
                            it.copy(
                                categoryId = localArticle.categoryId,
                                categoryName = localArticle.categoryName
                            )
                        } else {
                            it
                        }
                    }

                    xo.a_2.v((this as KnowledgeBaseDataSource).database, SaveArticleCallable(this,updatedArticle,1))
                }
            }
        }
}
