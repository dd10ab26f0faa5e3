/*
 * Records one more unsynced time for a chat by reading the chat's stored set, adding the time and
 * writing the set back as JSON through the content resolver; failures are logged, not thrown.
 */
package chat.unsynced

import android.content.ContentValues

import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import com.zoho.livechat.android.utils.LiveChatUtil

import livechat.startup.ChatsUri

internal suspend fun ConversationsLocalDataSource.addUnSyncedTime(chatId: String, timeToAdd: Long) {
    runCatching {
        val unSyncedTimeList =
            getUnSyncedTimeList(chatId).data
        // A set drops duplicates, so {5, 9} plus 9 stays {5, 9}.
        val updatedList = unSyncedTimeList?.toMutableSet() ?: mutableSetOf<Long>()
        updatedList.add(timeToAdd)

        // Update the database with the new list
        val contentValues = ContentValues().apply {
            put("UN_SYNCED_TIME_LIST", gson.toJson(updatedList))
        }
        // With no resolver, nothing is written and nothing is logged.
        contentResolver?.update(ChatsUri.uri, contentValues, "CHATID = ?", arrayOf(chatId))
    }.onFailure {
        LiveChatUtil.log(it)
    }
}
