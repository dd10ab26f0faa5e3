/*
 * Builds the SDK's Room database by hand. createOpenHelper supplies a RoomOpenHelper whose
 * delegate creates each table from its entity's CREATE_TABLE statement, drops them by the TABLES
 * list and skips schema checks. The three accessor objects are made lazily against this instance.
 * getInstance keeps one shared database per process, and clearAllTables empties all four tables in
 * one transaction, then checkpoints the WAL and vacuums.
 */
package com.zoho.livechat.android.modules.common.data.local

import android.content.Context
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.chat.messages.MessageDao
import app.knowledgebase3.KnowledgeBaseDataSource
import com.zoho.livechat.android.modules.brand.data.local.entities.FormEntity
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleCategoryEntity
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import rh.LiveChatDatabase

/**
 * The SDK's Room database: tables `messages`, `forms`, `articles` and `article_categories`. The schema and open helper are written
 * out here, as Room's generated implementation would hold them, since no annotation processor runs.
 */
open class MobilistenDatabase : RoomDatabase() {

    /**
     * Each accessor is built on its first call and then reused, all sharing this database.
     */
    private val messagesDao by lazy { MessageDao(this) }
    private val formsDao by lazy { LiveChatDatabase(this) }
    private val articlesDao by lazy { KnowledgeBaseDataSource(this) }

    fun messagesDao(): MessageDao = messagesDao

    fun formsDao(): LiveChatDatabase = formsDao

    fun articlesDao(): KnowledgeBaseDataSource = articlesDao

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Room compares VERSION and IDENTITY_HASH with those stored in the file; with
        // fallbackToDestructiveMigration set in getInstance, a higher version drops and recreates
        // the tables.
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(VERSION) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL(MessageEntity.CREATE_TABLE)
                db.execSQL(FormEntity.CREATE_TABLE)
                db.execSQL(ArticleEntity.CREATE_TABLE)
                db.execSQL(ArticleCategoryEntity.CREATE_TABLE)
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                TABLES.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
            }

            override fun onCreate(db: SupportSQLiteDatabase) = Unit

            // Storing the database and starting the invalidation tracker here is what lets
            // observers of these tables hear about changes.
            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
            }

            // Validation always passes, so a file whose tables differ from the CREATE_TABLE
            // statements still opens without error.
            override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
        }, IDENTITY_HASH, IDENTITY_HASH)
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    /**
     * The tracker watches the names in TABLES, so a new table must be added to TABLES and to
     * createAllTables together.
     */
    override fun createInvalidationTracker() = InvalidationTracker(this, *TABLES)

    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        beginTransaction()
        try {
            TABLES.forEach { db.execSQL("DELETE FROM `$it`") }
            setTransactionSuccessful()
        } finally {
            endTransaction()
            // This runs in finally, after endTransaction, so it also runs when a DELETE throws.
            // VACUUM cannot run inside a transaction, so the inTransaction check skips it when a
            // caller's enclosing transaction is still open.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) db.execSQL("VACUUM")
        }
    }

    companion object {
        const val NAME = "mobilisten_database"
        private const val VERSION = 2
        private const val IDENTITY_HASH = "mobilisten-messages-forms-articles-2"
        private val TABLES = arrayOf("messages", "forms", "articles", "article_categories")

        @Volatile
        private var instance: MobilistenDatabase? = null

        /** The app's one database, opened on first use. */
        @JvmStatic
        fun getInstance(context: Context): MobilistenDatabase = instance ?: synchronized(this) {
            // The second null check inside the lock stops two threads that both saw null from
            // building two databases. Using applicationContext keeps an Activity from being held.
            instance ?: Room.databaseBuilder(context.applicationContext, MobilistenDatabase::class.java, NAME)
                .fallbackToDestructiveMigration()
                .build()
                .also { instance = it }
        }

        /** A database kept in memory, for tests. */
        @JvmStatic
        fun inMemory(context: Context): MobilistenDatabase =
            Room.inMemoryDatabaseBuilder(context, MobilistenDatabase::class.java).allowMainThreadQueries().build()
    }
}
