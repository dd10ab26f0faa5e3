package com.zoho.livechat.android.models

import android.database.Cursor
import app.chat.adapter.ConversationType
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import triggerevents.TriggerEvent

/**
 * One conversation as the local conversations store (livechat.startup.ConversationStore) keeps it:
 * its ids, status, attender, queue and timer state. visitorid is the local key the conversation was
 * started under (the acknowledgement key), chid the chat id and convID the server's conversation id.
 */
class SalesIQChat(
    var visitorid: String?,
    var chid: String?,
    var convID: String?,
    var lastmsgtime: Long,
    var status: Int,
    var type: ConversationType?
) {
    /** A conversation known by its chat and conversation ids only; the conversation id is its key. */
    constructor(chid: String?, convID: String?, lastmsgtime: Long, status: Int, type: ConversationType?) :
        this(convID, chid, convID, lastmsgtime, status, type)

    var rchatid: String? = null
    var visitid: String? = null
    var question: String? = null
    var draft: String? = null
    var deptid: String? = null
    var departmentName: String? = null
    var statusKey: String? = null
    var attenderName: String? = null
    var attenderid: String? = null
    var attenderImgkey: String? = null
    var attenderEmail: String? = null
    var isBotAttender: Boolean = false
    var isTriggeredChat: Boolean = false
    /**
     * Whether the chat's operator takes calls (the chat screen then offers one). Read from the row
     * only: CallEnabledUpdater alone writes it, so a sync of an older copy of the chat keeps it.
     */
    var isCallEnabledForAttender: Boolean = false
    var unreadCount: Int = 0
    var timerStartTime: Long = 0L
    /** The end-chat timer's length in seconds, counted from [timerStartTime]. */
    var timerEndTime: Int = 0
    var queuePosition: Int = -1
    var queueStartTime: Long = -1L
    var queueEndTime: Long = -1L
    var waitingTimerStartTime: Long = 0L
    var missedTime: Long = 0L
    var chatLastInitiatedTime: Long? = null
    var endTime: Long? = null
    var media: Media? = null
    var extras: Extras? = null
    /** The conversation's latest message, kept with its extras. */
    var lastMessage: Message?
        get() = extras?.lastMessage
        set(value) {
            (extras ?: Extras(null).also { extras = it }).lastMessage = value
        }

    /** The trigger that started the conversation, kept with its extras; null for a visitor's own chat. */
    var triggerData: TriggerData?
        get() = extras?.trigger
        set(value) {
            (extras ?: Extras(null).also { extras = it }).trigger = value
        }
    private var showQueue: Boolean = false
    private var continueChat: Boolean = false

    fun canShowQueue(): Boolean = showQueue

    /** The place in the queue a chat update push gives ("current_position"), shown only when positive. */
    fun setQueueData(data: Map<*, *>) {
        queuePosition = utils.StringUtils.parseInt(data["current_position"])
        showQueue = queuePosition > 0
        queueStartTime = System.currentTimeMillis()
    }

    /** A call row's subtitle: the conversation's latest message, else its question. */
    fun getLastMessageContentForCall(context: android.content.Context): android.text.SpannableStringBuilder =
        android.text.SpannableStringBuilder(lastMessage?.content ?: question ?: "")

    fun showContinueChat(show: Boolean) {
        continueChat = show
    }

    /** Seconds left on the end-chat timer, 0 when none runs. */
    fun getRemainingTime(): Long {
        if (timerEndTime <= 0 || timerStartTime <= 0) return 0
        val elapsed = (System.currentTimeMillis() - timerStartTime) / 1000
        return (timerEndTime - elapsed).coerceAtLeast(0)
    }

    /** The call's media state, as the conversation response's media data gives it. */
    class Media {
        @JvmField
        @SerializedName("status")
        var status: Status? = null

        enum class Status {
            @SerializedName("initiated") INITIATED,
            @SerializedName("invited") INVITED,
            @SerializedName("accepted") ACCEPTED,
            @SerializedName("connected") CONNECTED,
            @SerializedName("ended") ENDED,
            @SerializedName("missed") MISSED,
            @SerializedName("cancelled") CANCELLED
        }

        /** Who the call's media state is about: the operator or the visitor. */
        enum class UserType { OPERATOR, VISITOR }
    }

    /** Extra data stored with the conversation: the attributes the app set for it (name, info, picture). */
    class Extras(
        @JvmField
        @SerializedName("attributes")
        var attributes: g_2?
    ) {
        /** Attributes meant for the call screen only. */
        @SerializedName("call")
        var call: g_2? = null

        @SerializedName("last_message")
        var lastMessage: Message? = null

        @SerializedName("trigger")
        var trigger: TriggerData? = null
    }

    /**
     * The trigger a triggered chat was started by: its event (a), the time it fired (b), its id
     * (c), the message it showed as JSON text (d) and, when the trigger sent one ready for the
     * server, its whole JSON (e).
     */
    class TriggerData(
        @SerializedName("event") private val event: TriggerEvent?,
        @SerializedName("time") private val time: String?,
        @SerializedName("id") private val id: String?,
        @SerializedName("message") private val message: String?,
        @SerializedName("json") private val json: String?
    ) {
        fun a(): TriggerEvent? = event
        fun b(): String? = time
        fun c(): String? = id
        fun d(): String? = message
        fun e(): String? = json
    }

    /** The row's columns (table SIQ_CONVERSATIONS), for an insert or a full update. */
    fun toContentValues(gson: Gson): android.content.ContentValues = android.content.ContentValues().apply {
        put("VISITORID", visitorid)
        put("CHATID", chid)
        put("CONVID", convID)
        put("RCHATID", rchatid)
        put("VISITID", visitid)
        put("TYPE", type?.name)
        put("STATUS", status)
        put("STATUS_KEY", statusKey)
        put("QUESTION", question)
        put("DRAFT", draft)
        put("DEPTID", deptid)
        put("DEPTNAME", departmentName)
        put("ATTENDER", attenderName)
        put("ATTENDER_ID", attenderid)
        put("ATTENDER_IMGKEY", attenderImgkey)
        put("ATTENDER_EMAIL", attenderEmail)
        put("IS_BOT_ATTENDER", isBotAttender)
        put("IS_TRIGGERED_CHAT", isTriggeredChat)
        put("SHOW_CONTINUE_CHAT", continueChat)
        put("LMTIME", lastmsgtime)
        put("UNREAD_COUNT", unreadCount)
        put("TIMER_START_TIME", timerStartTime)
        put("TIMER_END_TIME", timerEndTime)
        put("QUEUEPOSITION", queuePosition)
        put("QUEUE_START_TIME", queueStartTime)
        put("QUEUE_END_TIME", queueEndTime)
        put("SHOW_QUEUE", showQueue)
        put("WAITING_TIMER_START_TIME", waitingTimerStartTime)
        put("MISSED_TIME", missedTime)
        put("LAST_INITIATED_TIME", chatLastInitiatedTime)
        put("END_TIME", endTime)
        put("EXTRAS", extras?.let { gson.toJson(it) })
        put("MEDIA", media?.let { gson.toJson(it) })
    }

    companion object {
        /** Reads the row under the cursor (table SIQ_CONVERSATIONS). */
        @JvmStatic
        fun fromCursor(cursor: Cursor, gson: Gson): SalesIQChat {
            fun str(name: String): String? = cursor.getColumnIndex(name).takeIf { it >= 0 && !cursor.isNull(it) }?.let { cursor.getString(it) }
            fun long(name: String, default: Long): Long = cursor.getColumnIndex(name).takeIf { it >= 0 && !cursor.isNull(it) }?.let { cursor.getLong(it) } ?: default
            val type = str("TYPE")?.let { name -> ConversationType.values().firstOrNull { it.name == name } }
            return SalesIQChat(str("VISITORID"), str("CHATID"), str("CONVID"), long("LMTIME", 0), long("STATUS", 0).toInt(), type).apply {
                rchatid = str("RCHATID")
                visitid = str("VISITID")
                statusKey = str("STATUS_KEY")
                question = str("QUESTION")
                draft = str("DRAFT")
                deptid = str("DEPTID")
                departmentName = str("DEPTNAME")
                attenderName = str("ATTENDER")
                attenderid = str("ATTENDER_ID")
                attenderImgkey = str("ATTENDER_IMGKEY")
                attenderEmail = str("ATTENDER_EMAIL")
                isBotAttender = long("IS_BOT_ATTENDER", 0) != 0L
                isTriggeredChat = long("IS_TRIGGERED_CHAT", 0) != 0L
                isCallEnabledForAttender = long("IS_CALL_ENABLED_FOR_ATTENDER", 0) != 0L
                continueChat = long("SHOW_CONTINUE_CHAT", 0) != 0L
                unreadCount = long("UNREAD_COUNT", 0).toInt()
                timerStartTime = long("TIMER_START_TIME", 0)
                timerEndTime = long("TIMER_END_TIME", 0).toInt()
                queuePosition = long("QUEUEPOSITION", -1).toInt()
                queueStartTime = long("QUEUE_START_TIME", -1)
                queueEndTime = long("QUEUE_END_TIME", -1)
                showQueue = long("SHOW_QUEUE", 0) != 0L
                waitingTimerStartTime = long("WAITING_TIMER_START_TIME", 0)
                missedTime = long("MISSED_TIME", 0)
                chatLastInitiatedTime = str("LAST_INITIATED_TIME")?.toLongOrNull()
                endTime = str("END_TIME")?.toLongOrNull()
                extras = str("EXTRAS")?.let { gson.fromJson(it, Extras::class.java) }
                media = str("MEDIA")?.let { gson.fromJson(it, Media::class.java) }
            }
        }
    }
}
