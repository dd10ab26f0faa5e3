/*
 * A ContentProvider over one SQLite database with two tables. Every call turns its Uri into a
 * table name through the matcher, so only the conversations and push_notifications paths under
 * ChatsUri.AUTHORITY are served. The Helper creates both tables the first time the database file
 * is opened. Writes notify observers of the Uri they touched, and query cursors watch that Uri, so
 * open cursors see the change. database() hands ConversationStore.executeRawQuery the writable
 * database directly.
 */
package livechat.startup

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.UriMatcher
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri

/**
 * The legacy store of conversations: table SIQ_CONVERSATIONS (one row per conversation, keyed by
 * CHATID) and SIQ_PUSH_NOTIFICATIONS, kept in SQLite and reached through [ChatsUri].
 */
class ConversationsProvider : ContentProvider() {

    /**
     * Assigned in onCreate, which the system runs before any other provider call; the database
     * opens lazily on the first readableDatabase or writableDatabase read.
     */
    private lateinit var helper: Helper

    override fun onCreate(): Boolean {
        helper = Helper(context!!)
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        // A null projection returns all columns, and the caller's sortOrder is passed as given,
        // e.g. "LMTIME DESC" from ConversationStore puts the newest conversation first.
        val cursor = helper.readableDatabase.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder)
        // Watching the queried Uri lets the cursor's observers hear the notifyChange calls that
        // insert, update and delete make on that same Uri.
        cursor.setNotificationUri(context!!.contentResolver, uri)
        return cursor
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // insertOrThrow raises an SQLException instead of returning -1, so the returned Uri always
        // carries a real row id, e.g. .../conversations/7.
        val id = helper.writableDatabase.insertOrThrow(table(uri), null, values)
        context!!.contentResolver.notifyChange(uri, null)
        return ContentUris.withAppendedId(uri, id)
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        // An empty selection becomes null, which updates every row. Observers are told only when
        // count > 0, so an update matching nothing, after which ConversationStore inserts,
        // notifies only once, through insert.
        val count = helper.writableDatabase.update(table(uri), values, selection.orEmpty().ifEmpty { null }, selectionArgs)
        if (count > 0) context!!.contentResolver.notifyChange(uri, null)
        return count
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        // As in update, a null or empty selection deletes every row of the table.
        val count = helper.writableDatabase.delete(table(uri), selection.orEmpty().ifEmpty { null }, selectionArgs)
        if (count > 0) context!!.contentResolver.notifyChange(uri, null)
        return count
    }

    /**
     * A directory type named after the table, e.g. "vnd.android.cursor.dir/SIQ_CONVERSATIONS".
     */
    override fun getType(uri: Uri): String = "vnd.android.cursor.dir/" + table(uri)

    /** The database behind the provider, for raw queries that the resolver cannot express. */
    fun database(): SQLiteDatabase = helper.writableDatabase

    /**
     * Only the exact registered paths match, so a Uri with an appended id such as
     * .../conversations/7 throws here.
     */
    private fun table(uri: Uri): String = when (MATCHER.match(uri)) {
        CONVERSATIONS -> TABLE_CONVERSATIONS
        PUSH_NOTIFICATIONS -> TABLE_PUSH_NOTIFICATIONS
        else -> throw IllegalArgumentException("Unknown uri $uri")
    }

    /**
     * Version 1; onCreate runs only when the database file does not exist yet.
     */
    private class Helper(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE $TABLE_CONVERSATIONS (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "VISITORID TEXT, CHATID TEXT, CONVID TEXT, RCHATID TEXT, VISITID TEXT, TYPE TEXT, " +
                    "STATUS INTEGER DEFAULT 0, STATUS_KEY TEXT, QUESTION TEXT, DRAFT TEXT, DEPTID TEXT, DEPTNAME TEXT, " +
                    "ATTENDER TEXT, ATTENDER_ID TEXT, ATTENDER_IMGKEY TEXT, ATTENDER_EMAIL TEXT, IS_BOT_ATTENDER INTEGER DEFAULT 0, " +
                    "IS_CALL_ENABLED_FOR_ATTENDER INTEGER DEFAULT 0, IS_TRIGGERED_CHAT INTEGER DEFAULT 0, SHOW_CONTINUE_CHAT INTEGER DEFAULT 0, " +
                    "LMTIME INTEGER DEFAULT 0, UNREAD_COUNT INTEGER DEFAULT 0, TIMER_START_TIME INTEGER DEFAULT 0, TIMER_END_TIME INTEGER DEFAULT 0, " +
                    "QUEUEPOSITION INTEGER DEFAULT -1, QUEUE_START_TIME INTEGER DEFAULT -1, QUEUE_END_TIME INTEGER DEFAULT -1, SHOW_QUEUE INTEGER DEFAULT 0, " +
                    "WAITING_TIMER_START_TIME INTEGER DEFAULT 0, MISSED_TIME INTEGER DEFAULT 0, LAST_INITIATED_TIME INTEGER, END_TIME INTEGER, " +
                    "UN_SYNCED_TIME_LIST TEXT, EXTRAS TEXT, MEDIA TEXT)"
            )
            // MSGUID has no unique constraint, so an update by MSGUID in ConversationStore changes
            // every row that shares that uid.
            db.execSQL(
                "CREATE TABLE $TABLE_PUSH_NOTIFICATIONS (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "CHATID TEXT, SENDER TEXT, DNAME TEXT, SOURCE TEXT, GROUPID TEXT, MSGUID TEXT, MESSAGE TEXT, " +
                    "TARGETLINK TEXT, IMAGEPATH TEXT, TIME INTEGER, IS_EDITED INTEGER DEFAULT 0, IS_DELETED INTEGER DEFAULT 0)"
            )
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
    }

    companion object {
        const val DATABASE_NAME = "siq_conversations.db"
        const val TABLE_CONVERSATIONS = "SIQ_CONVERSATIONS"
        const val TABLE_PUSH_NOTIFICATIONS = "SIQ_PUSH_NOTIFICATIONS"
        private const val CONVERSATIONS = 1
        private const val PUSH_NOTIFICATIONS = 2
        private val MATCHER = UriMatcher(UriMatcher.NO_MATCH).apply {
            addURI(ChatsUri.AUTHORITY, "conversations", CONVERSATIONS)
            addURI(ChatsUri.AUTHORITY, "push_notifications", PUSH_NOTIFICATIONS)
        }
    }
}
