/*
 * Drops one unsynced time from a chat by reading its stored set, removing the value and writing
 * the set back as JSON through the content resolver; failures are logged, not thrown.
 */
package chat.unsynced

import android.content.ContentValues

import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import com.zoho.livechat.android.utils.LiveChatUtil

import livechat.startup.ChatsUri

internal suspend fun ConversationsLocalDataSource.removeUnSyncedTime(
    chatId: String,
    timeToRemove: Long
) {
    runCatching {
        val unSyncedTimeList =
            getUnSyncedTimeList(chatId).data
        // When no list is stored, this starts empty, so the row is written with an empty JSON
        // array.
        val updatedList = unSyncedTimeList?.toMutableSet() ?: mutableSetOf<Long>()
        // Removing a time that is absent changes nothing, but the row is still rewritten.
        updatedList.remove(timeToRemove)

        // Update the database with the new list
       contentResolver?.let { resolver ->
            ContentValues().apply {
                put("UN_SYNCED_TIME_LIST", gson.toJson(updatedList))
            }.let { contentValues ->
                resolver.update(
                    ChatsUri.uri,
                    contentValues,
                    "CHATID = ?",
                    arrayOf(chatId)
                )
            }
        }
    }.onFailure {
        LiveChatUtil.log(it)
    }
}
