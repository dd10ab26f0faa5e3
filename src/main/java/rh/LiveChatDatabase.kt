package rh

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.zoho.livechat.android.modules.brand.data.local.entities.FormEntity

/**
 * The `forms` table's DAO as Room would generate it (the code calls it LiveChatDatabase): db is
 * the database it runs on; app.telemetry.DatabaseCallable does its reads and writes.
 */
class LiveChatDatabase(@JvmField val db: RoomDatabase) {

    /** Writes a form over the stored one of the same brand status type. */
    @JvmField
    val insertionAdapter = object : EntityInsertionAdapter<FormEntity>(db) {
        override fun createQuery() =
            "INSERT OR REPLACE INTO `forms` (`brand_status_type`,`form`,`last_modified_time`) VALUES (?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: FormEntity) {
            statement.bindString(1, entity.brandStatusType)
            entity.form?.let { statement.bindString(2, it) } ?: statement.bindNull(2)
            entity.lastModifiedTime?.let { statement.bindLong(3, it) } ?: statement.bindNull(3)
        }
    }
}
