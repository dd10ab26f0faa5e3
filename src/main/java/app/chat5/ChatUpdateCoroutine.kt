/*
 * Applies one incoming chat payload to local chat state while holding a shared mutex. A stored
 * chat is looked up by ack_key and then by chid. If one is found and chid is present, the code
 * updates that chat's content-provider row and then adjusts the open-chat preference and the
 * repository ids. Otherwise it builds a new SalesIQChat from the payload, syncs it through the
 * conversation store, and removes its conversation id from the trigger_departments JSON
 * preference. Both branches may delete the trigger chat and finish with a refresh broadcast.
 */
package app.chat5

import android.content.ContentValues
import articles.ArticlesFragment
import com.zoho.livechat.android.models.SalesIQChat
import app.chat.adapter.ConversationType as j_2
import com.zoho.livechat.android.utils.LiveChatUtil
import prefs.ChatPreferences
import common.TimeUtils
import xo.a_2 as GsonHelpers
import java.util.Hashtable
import kotlinx.coroutines.sync.withLock
import locks.ChatLock as ChatMutexHolder
import utils.StringUtils
import json.GsonProvider
import livechat.startup.ConversationStore as ChatUpdateCoroutineSync
import livechat.startup.ChatsUri
import strings.TextMatcher

final class ChatUpdateCoroutine(
    private val manager: ChatMessageHandler,
    private val data: Hashtable<String, Any?>?,
) {
    suspend fun invokeSuspend() {
        // The whole lookup-then-write sequence runs under this mutex, so other holders of the same
        // mutex cannot interleave between reading the stored chat and updating it.
        ChatMutexHolder.mutex.withLock {
            if (data != null) {
                val data = data
                val chid = data["chid"]?.toString()
                // A missing intime key reaches parseLong as the string "null", because toString on
                // a null Any? returns "null".
                val intime = StringUtils.parseLong(data["intime"].toString())
                val question = data["question"]?.toString()
                // The state comes from the nested chat_status table; if chat_status is absent or
                // is not a Hashtable, parseInt receives null.
                val status =
                    StringUtils.parseInt(
                        (data["chat_status"] as? Hashtable<*, *>)?.get("state")
                    )
                val deptID = data["department_id"]?.toString()
                val visitID = data["visit_id"]?.toString()
                val rchatId = data["wms_chat_id"]?.toString()
                val convID = data["conversation_id"]?.toString()
                val ackKey = data["ack_key"]?.toString()

                val values = ContentValues()
                // The ack_key lookup takes priority, and chid is used only when no chat matches
                // ack_key.
                val localChat =
                    LiveChatUtil.getChatFromConvID(ackKey) ?: LiveChatUtil.getChat(chid)

                // A stored chat with a null chid in the payload still takes the creation branch
                // below; for example, a matching ack_key with no chid builds a new SalesIQChat.
                if (localChat != null && chid != null) {
                    values.put("DEPTID", deptID)
                    values.put("VISITID", visitID)

                    // For a stored chat with status 2, only DEPTID and VISITID are written; its
                    // ids and status stay unchanged.
                    if (localChat.status != 2) {
                        values.put("CHATID", chid)
                        values.put("RCHATID", rchatId)
                        values.put("VISITORID", convID)
                        values.put("STATUS", status)
                    }

                    val module = data["module"].toString()
                    // Because && binds tighter than ||, this is a queue update when module is
                    // chat_queue, or when queue_type is present and matches chat.
                    if (TextMatcher.matches(module, "chat_queue") ||
                        data.containsKey("queue_type") && TextMatcher.matches(
                            data["queue_type"].toString(),
                            "chat"
                        )
                    ) {
                        // Queue updates are handed to ArticlesFragment and add no column values.
                        ArticlesFragment.handleQueueUpdate(data, chid)

                    } else if (TextMatcher.matches(module, "addvisitor")) {
                        if (LiveChatUtil.getChatWaitingTime() > 0) {
                            // The timer start is recorded only when a positive waiting time is
                            // configured.
                            values.put("WAITING_TIMER_START_TIME", TimeUtils.now())
                        }
                    }

                    // Rows are matched on CONVID against the stored chat's conversation id, not on chid.
                    manager.application.contentResolver?.let {
                        it.update(
                            ChatsUri.CONTENT_URI,
                            values,
                            "CONVID=?",
                            arrayOf(localChat.convID)
                        )
                    }

                    // The open chat is matched on the stored chid and rewritten to the payload's
                    // chid, so both are compared before the update.
                    if (ChatPreferences.getOpenChat().isOpen && ChatPreferences.getOpenChat().chatId == localChat.chid) ChatPreferences.updateOpenChat(
                        chid,
                        true
                    )

                    if (localChat.status != 2) {
                        if (rchatId != null) {
                            // This runs only when the payload carries wms_chat_id, and it uses the
                            // same status-2 guard as the column update above.
                            manager.chatRepository.updateConversationIds("temp_chid", null, null, chid, rchatId)
                        }
                    }

                    if (LiveChatUtil.isMultipleChatsDisabled() && LiveChatUtil.isTriggerChatAvailable()) LiveChatUtil.deleteTriggerChat()
                    manager.broadcastChatRefresh(
                        chid,
                        rchatId = rchatId,
                    )
                } else {
                    // A null or empty ack_key selects the constructor without an ack key;
                    // otherwise ack_key is passed first.
                    val chat = if (ackKey.isNullOrEmpty()) {
                        SalesIQChat(
                            chid, convID, intime, status,
                            data["type"]?.toString()?.let {
                                // The type is matched against the j_2 value names without regard
                                // to case; a missing or unknown type falls back to j_2.Chat.
                                j_2.values().firstOrNull { t -> t.name.equals(it, true) }
                            } ?: j_2.Chat
                        )
                    } else {
                        SalesIQChat(
                            ackKey, chid, convID,
                            intime, status,
                            data["type"]?.toString()?.let {
                                j_2.values().firstOrNull { t -> t.name.equals(it, true) }
                            } ?: j_2.Chat
                        )
                    }
                    chat.rchatid = rchatId
                    chat.visitid = visitID
                    chat.question = question
                    chat.lastmsgtime = TimeUtils.now()
                    val module = data["module"].toString()
                    if (TextMatcher.matches(module, "chat_queue") ||
                        data.containsKey("queue_type") && TextMatcher.matches(
                            data["queue_type"].toString(),
                            "chat"
                        )
                    ) {
                        // With current_position 3, the chat gets its queue data and is synced here
                        // and again at the end; with 0 or a missing value, it is synced only once
                        // and has no queue data.
                        if (StringUtils.parseInt(data["current_position"]) > 0) {
                            chat.setQueueData(data)
                            ChatUpdateCoroutineSync.syncConversation(chat)
                        }
                    } else if (TextMatcher.matches(module, "addvisitor")) {
                        if (LiveChatUtil.getChatWaitingTime() > 0) {
                            chat.waitingTimerStartTime = TimeUtils.now()
                        }
                    }
                    ChatUpdateCoroutineSync.syncConversation(chat)

                    if (LiveChatUtil.isMultipleChatsDisabled() && LiveChatUtil.isTriggerChatAvailable()) LiveChatUtil.deleteTriggerChat()
                    // isRefresh is the negation of canShowQueue.
                    manager.broadcastChatRefresh(
                        chid,
                        isRefresh = !chat.canShowQueue(),
                    )
                    // Drop this conversation from the stored trigger departments
                    if (ChatPreferences.getPreferences() != null) {
                        val preferences = ChatPreferences.getPreferences()
                        val edit = preferences.edit()
                        // The nullable cast means a null result skips the removal block entirely.
                        val allDepartments =
                            GsonHelpers.y(
                                GsonProvider.gson,
                                ChatPreferences.getPreferences().getString("trigger_departments", null),
                                HashMap::class.java,
                            ) as MutableMap<String, *>?
                        allDepartments?.let {
                            // If the conversation id is not a key in the map, the map is still
                            // serialized and written back unchanged.
                            allDepartments.remove(chat.convID)
                            edit.putString(
                                "trigger_departments",
                                GsonProvider.gson.toJson(allDepartments),
                            )
                            edit.apply()}
                    }
                }
            }
        }
    }
}
