package com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of the `article_categories` table: a knowledge-base category, its department, the
 * category it sits under (null at the top) and how many articles it holds.
 */
@Entity(tableName = "article_categories")
data class ArticleCategoryEntity(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "name") val name: String? = null,
    @ColumnInfo(name = "department_id") val departmentId: String? = null,
    @ColumnInfo(name = "parent_category_id") val parentCategoryId: String? = null,
    @ColumnInfo(name = "articles_count") val articlesCount: Int? = null,
) {
    companion object {
        const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `article_categories` (`id` TEXT NOT NULL, `name` TEXT, " +
            "`department_id` TEXT, `parent_category_id` TEXT, `articles_count` INTEGER, PRIMARY KEY(`id`))"
    }
}
