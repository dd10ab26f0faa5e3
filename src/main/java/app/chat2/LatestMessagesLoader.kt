/*
 * Builds a Room flow over the messages table, wraps the attempt as a result, maps a successful
 * flow with the repository, and collects it with ConversationsRefresher. collectLatest cancels
 * work for an older emission when a newer one arrives, and load stays suspended for as long as the
 * flow is collected.
 */
package app.chat2

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.chat.messages.MessageQueryCallable as LatestMessagesCallable
import app.messages.SwitchingFlow as MappedMessagesFlow
import app.chat.reconnect.withData
import com.bumptech.glide.d_2
import com.zoho.livechat.android.modules.conversations.ui.ConversationsViewModel
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.flow.collectLatest

internal class LatestMessagesLoader(private val viewModel: ConversationsViewModel) {

    suspend fun load() {
        val chatRepository = viewModel.b.value.repository
        val localDataSource = chatRepository.localDataSource

        // Observes the newest non-typing message of every chat
        val result = runCatching {
            val dao = localDataSource.messagesDao
            // The query has no bind arguments, hence the zero count.
            val query = RoomSQLiteQuery.acquire(
                "SELECT * FROM messages WHERE client_time IN (SELECT MAX(client_time) FROM messages WHERE is_typing IS NULL GROUP BY chat_id)",
                0,
            )
            val tableNames = arrayOf("messages")
            // Room re-runs the query whenever the listed messages table changes; it isn't run in a
            // transaction.
            CoroutinesRoom.createFlow(dao.database, false, tableNames, LatestMessagesCallable(dao, query, 0))
        }
        // A failure is only logged here; the failed result still goes on and stops collection
        // below.
        result.exceptionOrNull()?.let { LiveChatUtil.log(it) }

        val apiResult = d_2.R0(result)
        val messagesResult = if (apiResult.isSuccess) {
            // On success the data is swapped for the mapped flow; a failure passes through
            // unchanged.
            apiResult.withData(MappedMessagesFlow(apiResult.data, chatRepository, 0))
        } else {
            apiResult
        }

        if (messagesResult.isSuccess) {
            messagesResult.data!!.collectLatest(ConversationsRefresher(viewModel, null) as suspend (Any?) -> Unit)
        }
    }
}
