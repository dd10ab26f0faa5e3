/*
 * Drops several unsynced times from a chat in one pass: it reads the stored set, removes each
 * given time, then writes the set back as JSON through the content resolver; failures are logged,
 * not thrown.
 */
package chat.unsynced

import android.content.ContentValues

import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import com.zoho.livechat.android.utils.LiveChatUtil

import livechat.startup.ChatsUri

internal suspend fun ConversationsLocalDataSource.removeUnSyncedTimes(
    chatId: String,
    timesToRemove: List<Number>
) {
    runCatching {
        val unSyncedTimeList =
            getUnSyncedTimeList(chatId).data
        val updatedList = unSyncedTimeList?.toMutableSet() ?: mutableSetOf<Long>()
        for (time in timesToRemove){
            // Each Number is converted to Long to match stored entries; toLong truncates, so 7.9
            // removes 7.
            updatedList.remove(time.toLong())
        }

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
