/*
 * Turns a raw push-notification data map into a typed notification payload and hands the outcome
 * to a listener on the main thread. build first decides whether the push is a chat one. If it is,
 * it resolves an additional-info JSON object and a matching chat record, either from the map
 * itself when anonymous or from the addInfo JSON string. The groupid in that object then selects
 * which payload variant (visitor history, end chat, call or chat) is assembled from the map, the
 * object and the chat. The finished result, success or error, goes to NotificationResultReporter
 * inside withContext(Dispatchers.Main).
 */
package app.notification

import callbacks.ResultListener
import chat.ChatHelper
import com.appsbunches.alreefstore.R
import com.bumptech.glide.d_2
import com.google.gson.JsonObject
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.notifications.sdk.entities.SalesIQNotificationPayload
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import java.util.Hashtable
import json.JsonParsing
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import livechat.LiveChatModule
import network.HttpClient
import preferences.PreferenceHelper
import com.zoho.livechat.android.modules.common.result.SalesIQResult as ApiResult
import result.ApiResultFactory
import json.GsonProvider
import utils.StringUtils

/**
 * Holds the incoming data map, an anonymous flag that makes the push count as a chat one without
 * further checks, and the listener that receives the outcome.
 */
internal class NotificationPayloadBuilder(
    private val data: Map<String, Any>,
    private val anonymous: Boolean,
    private val listener: ResultListener,
) {
    /**
     * As an extension on CoroutineScope it must be called from inside a scope; all parsing runs on
     * the caller's dispatcher, and only the final report switches threads.
     */
    suspend fun CoroutineScope.build() {
        // Initializes the lazily created module before the payload is read
        BadgeCounter.lazyModule.value

        // The value is cast to String?, so a non-string value under addInfo throws
        // ClassCastException here.
        val addInfo = data["addInfo"] as String?
        val raw: MutableMap<String, Any?> = HashMap(data)
        // With anonymous set to true, the result of the ChatHelper check no longer matters.
        val isSalesIQNotification = ChatHelper.isChatNotification(raw) || anonymous

        // A push that is not a chat one becomes an error result rather than a null payload, and
        // the reporter turns it into a failure code.
        val parsedResult: ApiResult<SalesIQNotificationPayload?> = if (!isSalesIQNotification) {
            ApiResultFactory.error(ApiResult.Companion, Throwable("Not a SalesIQ Notification"))
        } else {
            val addInfoObj: JsonObject?
            val chat: SalesIQChat?
            if (addInfo == null && !anonymous) {
                // Without addInfo and outside anonymous mode there is nothing to read, so no
                // payload is built later and the result is a success with null.
                addInfoObj = null
                chat = null
            } else {
                val chatsController = LiveChatModule.conversationsDataSource
                if (anonymous) {
                    // In anonymous mode the whole map is serialized with Gson and parsed again, so
                    // the map's own keys act as the addInfo object; this happens before uid is
                    // overwritten below, so the object keeps the original uid.
                    addInfoObj = d_2.h(JsonParsing.parse(GsonProvider.gson.toJson(raw)))

                    raw["uid"] = LiveChatUtil.getAnnonID()
                    val chidValue = raw["chid"] as String?
                    val actualChatId = chidValue?.takeIf { StringUtils.startsWith(it, "LD") }
                    val chid = if (actualChatId != null) {
                        chatsController.getChatId(actualChatId) ?: raw["chid"] as String?
                    } else {
                        raw["chid"] as String?
                    }
                    // When no chat has that id, the acknowledgement_key from the map is tried
                    // instead.
                    chat = chatsController.getChat(chid)
                        ?: chatsController.getChatFromAcknowledgementKey(raw["acknowledgement_key"] as String?)
                } else {
                    // addInfo is non-null here, because a null addInfo outside anonymous mode was
                    // handled by the branch above.
                    val jsonTree = d_2.h(JsonParsing.parse(addInfo.toString()))
                    addInfoObj = jsonTree
                    // A chid in the JSON takes precedence over msg.conversation_id; with neither,
                    // the chat stays null.
                    chat = when {
                        jsonTree != null && jsonTree.has("chid") ->
                            chatsController.getChat(jsonTree.get("chid")?.let { d_2.i(it) })

                        jsonTree != null && jsonTree.get("msg")?.let { d_2.h(it) }?.has("conversation_id") == true ->
                            chatsController.getChatFromConversationId(
                                d_2.i(jsonTree.get("msg")?.let { d_2.h(it) }?.get("conversation_id")),
                            )
                        else -> null
                    }
                }
            }

            val accountId = PreferenceHelper.getAccountId()
            // A payload is built only when both the addInfo object and a msg entry exist;
            // otherwise the result is a success carrying null.
            val payload: SalesIQNotificationPayload? = if (addInfoObj != null && raw["msg"] != null) {
                val groupId = addInfoObj["groupid"]?.let { d_2.i(it) }
                when {
                    // This substring test runs before the exact siq_endchat and siq_call matches,
                    // so any groupid containing either text is treated as visitor history.
                    StringUtils.contains(groupId, "siq_vh") || StringUtils.contains(groupId, "siq_customer") -> {
                        val imageUrl = addInfoObj["imgpath"]?.let { element ->
                            val path = d_2.i(element)
                            // For siq_customer, imgpath is used as it stands. Otherwise it becomes
                            // a download URL: with base B, account 42 and path p the result is
                            // B/42/downloadsdkimg.ls?imgpath=p&downloadtype=sdkimage. Without an
                            // account id the image URL is null.
                            if (!StringUtils.contains(groupId, "siq_customer")) {
                                if (accountId != null && raw != null) {
                                    buildString {
                                        append(HttpClient.getBaseUrl())
                                        append("/")
                                        append(accountId)
                                        append("/downloadsdkimg.ls?imgpath=")
                                        append(path)
                                        append("&downloadtype=sdkimage")
                                    }
                                } else {
                                    null
                                }
                            } else {
                                path
                            }
                        }
                        val targetLink = addInfoObj["targetlink"]?.let { d_2.i(it) }
                        val title = addInfoObj["title"]?.let { d_2.i(it) }
                        SalesIQNotificationPayload.VisitorHistory(
                            imageUrl,
                            targetLink,
                            title,
                            raw["msg"]?.toString(),
                        )
                    }

                    groupId == "siq_endchat" -> {
                        val message = raw["msg"]?.toString()
                        val uid = raw["uid"]?.toString()
                        val chatVisitId = chat?.getVisitid()
                        // The chat's visit id is preferred; the addInfo chid is used only when
                        // there is no chat or it has no visit id.
                        val visitId = when {
                            chat == null || chatVisitId == null -> addInfoObj["chid"]?.let { d_2.i(it) }
                            else -> chatVisitId
                        }
                        val title = addInfoObj["title"]?.let { d_2.i(it) }
                        // A department is attached only when the chat has a department id.
                        val department = if (chat != null && chat.getDeptid() != null) {
                            SalesIQNotificationPayload.EndChatDetails.Department(
                                chat.getDeptid(),
                                chat.getDepartmentName(),
                            )
                        } else {
                            null
                        }
                        SalesIQNotificationPayload.EndChatDetails(
                            message,
                            uid,
                            visitId,
                            title,
                            department,
                        )
                    }

                    groupId == "siq_call" -> {
                        // opr_user is used only when it is a Hashtable; any other value leaves the
                        // user id, and on invite the title, null.
                        val operationUser = raw["opr_user"] as? Hashtable<*, *>
                        // Any value other than invite or miss maps to CANCEL, but the check below
                        // lets only miss, cancel and invite through, so other operations give a
                        // null payload.
                        val operation = when (raw["operation"]) {
                            "invite" -> SalesIQNotificationPayload.Call.Operation.INCOMING
                            "miss" -> SalesIQNotificationPayload.Call.Operation.MISS
                            else -> SalesIQNotificationPayload.Call.Operation.CANCEL
                        }
                        if (raw["operation"] == "miss" || raw["operation"] == "cancel" ||
                            raw["operation"] == "invite"
                        ) {
                            var message = raw["notification_message"]?.toString()
                            var notificationTitle = raw["notification_title"]?.toString()
                            // On invite, the message and title sent with the push are replaced by
                            // a localized string and the caller's display name; if L() returns
                            // null, the message is null.
                            if (raw["operation"] == "invite") {
                                message = MobilistenInitProvider.L()
                                    ?.getString(R.string.siq_last_message_info_call_incoming)
                                notificationTitle = operationUser?.get("dname")?.toString()
                            }
                            val userId = operationUser?.get("id")?.toString()
                            val chatVisitId = chat?.getVisitid()
                            // Without a chat visit id, the addInfo chid is tried first and then
                            // its conversation_id.
                            val visitId = if (chat == null || chatVisitId == null) {
                                val chidElement = addInfoObj["chid"]
                                if (chidElement != null) {
                                    d_2.i(chidElement)
                                } else {
                                    addInfoObj["conversation_id"]?.let { d_2.i(it) }
                                }
                            } else {
                                chatVisitId
                            }
                            val department = if (chat != null && chat.getDeptid() != null) {
                                SalesIQNotificationPayload.Call.Department(
                                    chat.getDeptid(),
                                    chat.getDepartmentName(),
                                )
                            } else {
                                null
                            }
                            SalesIQNotificationPayload.Call(
                                message,
                                userId,
                                visitId,
                                notificationTitle,
                                operation,
                                department,
                            )
                        } else {
                            null
                        }
                    }

                    else -> {
                        // This branch handles every other groupid, including a missing one.
                        val title = addInfoObj["dname"]?.let { d_2.i(it) }
                        // rmsg is preferred over msg when both are present.
                        val message = d_2.F0((addInfoObj["rmsg"] ?: addInfoObj["msg"])?.let { d_2.i(it) })
                        val uid = raw["uid"]?.toString()
                        // A chat visit id starting with "0" is skipped. The fallbacks run in
                        // order: the addInfo chid unless it starts with "LD", then the chat's chid
                        // unless it contains "temp", then the chat's conversation id.
                        val chatVisitId = chat?.getVisitid()?.takeIf { !StringUtils.startsWith(it, "0") }
                        val visitId = chatVisitId
                            ?: addInfoObj["chid"]
                                ?.let { d_2.i(it) }
                                ?.takeIf { !StringUtils.startsWith(it, "LD") }
                            ?: chat?.getChid()?.takeIf { !StringUtils.contains(it, "temp", false) }
                            ?: chat?.getConvID()
                        // Both message ids have every "%" replaced with "_", so "a%b" becomes
                        // "a_b".
                        val replyToken = addInfoObj["lmsguid"]
                            ?.let { StringUtils.replace(d_2.i(it), "%", "_") }
                        val messageId = addInfoObj["msguid"]
                            ?.let { StringUtils.replace(d_2.i(it), "%", "_") }
                        // Takes the part of the sender before the first "_" and drops its first "b"
                        val signature = addInfoObj["sender"]
                            ?.let { sender -> StringUtils.split(d_2.i(sender), arrayOf("_")).firstOrNull() }
                            ?.let { first ->
                                val index = StringUtils.indexOf(first, "b", 0, false)
                                // For sender "ab12_x", the first part is "ab12" and "b" sits at
                                // index 1, so characters 0 to 1 and 2 to the end join to "a12"; a
                                // part with no "b" is kept whole.
                                if (index >= 0) {
                                    val end = index + 1
                                    if (end < index) {
                                        throw IndexOutOfBoundsException(
                                            "End index ($end) is less than start index ($index).",
                                        )
                                    }
                                    StringBuilder().append(first, 0, index).append("")
                                        .append(first, end, first.length).toString()
                                } else {
                                    first
                                }
                            }
                        val department = if (chat != null && chat.getDeptid() != null) {
                            SalesIQNotificationPayload.Chat.Department(
                                chat.getDeptid(),
                                chat.getDepartmentName(),
                            )
                        } else {
                            null
                        }
                        // The dname value fills both the title slot and the later argument in that
                        // position.
                        SalesIQNotificationPayload.Chat(
                            message,
                            uid,
                            visitId,
                            title,
                            replyToken,
                            messageId,
                            signature,
                            title,
                            department,
                        )
                    }
                }
            } else {
                null
            }
            // Any payload built here, including null, is wrapped as a success.
            ApiResult(payload)
        }

        // The listener is always invoked on the main dispatcher, whether the result is a success
        // or an error.
        withContext(Dispatchers.Main) {
            NotificationResultReporter(parsedResult, listener).report()
        }
    }
}
