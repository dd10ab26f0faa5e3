package chat.injection

import android.content.Context
import appcontext.AppContextHolder
import com.zoho.livechat.android.modules.conversations.data.local.entities.WaitingChatDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.util.concurrent.ConcurrentHashMap

/** Triggered conversations waiting for their attender (a bot or a person), by conversation id. */
object WaitingChatRepository {

    private val waitingChats = ConcurrentHashMap<String, WaitingChatDetails>()

    /** The scope the waiting chats' work runs in, made on first use. */
    @JvmField
    val scope: Lazy<CoroutineScope> = lazy { CoroutineScope(SupervisorJob() + Dispatchers.IO) }

    /** The application's context. */
    @JvmStatic
    fun getContext(): Context = AppContextHolder.getApplication()

    /** The chat a trigger waits to start, by its key (cleared when the trigger's wait times out). */
    @JvmStatic var waitingChatKey: String? = null
    @JvmStatic var waitingChatValue: Any? = null

    /**
     * The conversation a trigger asked over the tracking connection is for, until its trigger
     * arrives (TriggerManager.lastAcknowledgementKey: one key under both names).
     */
    @JvmStatic
    var pendingAcknowledgementKey: String?
        get() = triggers.TriggerManager.lastAcknowledgementKey
        set(value) {
            triggers.TriggerManager.lastAcknowledgementKey = value
        }

    @JvmStatic
    fun getWaitingChatDetails(conversationId: String?): WaitingChatDetails? = conversationId?.let { waitingChats[it] }

    @JvmStatic
    fun addWaitingChat(conversationId: String?, details: WaitingChatDetails) {
        if (conversationId != null) waitingChats[conversationId] = details
    }

    @JvmStatic
    fun removeWaitingChat(conversationId: String?) {
        if (conversationId != null) waitingChats.remove(conversationId)
    }

    @JvmStatic
    fun remove(conversationId: String?) = removeWaitingChat(conversationId)
}
