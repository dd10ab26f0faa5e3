package com.zoho.livechat.android.modules.brand.data.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** One row of the `forms` table: the brand's form (as JSON) for one brand status type. */
@Entity(tableName = "forms")
data class FormEntity(
    @PrimaryKey @ColumnInfo(name = "brand_status_type") val brandStatusType: String,
    @ColumnInfo(name = "form") val form: String? = null,
    @ColumnInfo(name = "last_modified_time") val lastModifiedTime: Long? = null,
) {
    companion object {
        const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `forms` (`brand_status_type` TEXT NOT NULL, " +
            "`form` TEXT, `last_modified_time` INTEGER, PRIMARY KEY(`brand_status_type`))"
    }
}
