package feedback

import androidx.sqlite.db.SimpleSQLiteQuery
import app.chat.messages.MessageDao
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity

/** Reads one stored message of the `messages` table (through [dao]) on the calling thread. */
class MessageDataSource(val dao: MessageDao) {

    companion object {
        /** The chat's message stored at this client time; NoSuchElementException when there is none. */
        @JvmStatic
        fun getMessage(source: MessageDataSource, chatId: String, time: Long): MessageEntity =
            source.dao.database.query(
                SimpleSQLiteQuery("SELECT * FROM messages WHERE chat_id = ? AND client_time = ? LIMIT 1", arrayOf<Any>(chatId, time))
            ).use { cursor ->
                if (!cursor.moveToFirst()) throw NoSuchElementException("No message of chat $chatId at $time")
                MessageDao.toMessageEntity(source.dao, cursor)
            }
    }
}
