package com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of the `articles` table: a knowledge-base article as stored on the device, in one
 * language. stats is JSON text of its counts keyed by ArticleReaction values ("viewed", "liked",
 * "disliked"); rated_type is the reaction the visitor gave here; the two times say when the visitor
 * last opened it, from the list or from a search; local_meta is the path of the file its content was
 * written to.
 */
@Entity(tableName = "articles")
data class ArticleEntity(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "department_id") val departmentId: String? = null,
    @ColumnInfo(name = "category_id") val categoryId: String? = null,
    @ColumnInfo(name = "category_name") val categoryName: String? = null,
    @ColumnInfo(name = "title") val publishedTitle: String? = null,
    @ColumnInfo(name = "content") val content: String? = null,
    @ColumnInfo(name = "language_code") val languageCode: String? = null,
    @ColumnInfo(name = "stats") val stats: String? = null,
    @ColumnInfo(name = "rated_type") val ratedType: String? = null,
    @ColumnInfo(name = "last_viewed_time") val lastViewedTime: Long? = null,
    @ColumnInfo(name = "recently_viewed_time_from_search") val recentlyViewedTimeFromSearch: Long? = null,
    @ColumnInfo(name = "local_meta") val localMeta: String? = null,
) {
    companion object {
        const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `articles` (`id` TEXT NOT NULL, `department_id` TEXT, " +
            "`category_id` TEXT, `category_name` TEXT, `title` TEXT, `content` TEXT, `language_code` TEXT, `stats` TEXT, " +
            "`rated_type` TEXT, `last_viewed_time` INTEGER, `recently_viewed_time_from_search` INTEGER, `local_meta` TEXT, " +
            "PRIMARY KEY(`id`))"
    }
}
