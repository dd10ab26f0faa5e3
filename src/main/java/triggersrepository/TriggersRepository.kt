package triggersrepository

import android.app.Application
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.utils.LiveChatUtil
import app.chat.adapter.ConversationType
import com.zoho.livechat.android.models.SalesIQChat
import common.DataModule
import common.TimeUtils
import livechat.startup.ConversationStore
import triggerevents.TriggerEvent

/**
 * The last trigger fired for each trigger event (its id and its message as JSON text), kept in
 * the SDK's preferences until the conversation it started is opened on the server.
 */
class TriggersRepository private constructor() {

    private val remote = TriggersRemoteDataSource()

    private fun key(event: TriggerEvent) = "last_trigger_" + event.name

    /** The last trigger of this event as (trigger id, message JSON); null data when none is kept. */
    fun getTrigger(event: TriggerEvent): SalesIQResult<Pair<String?, String?>?> = try {
        val preferences = DataModule.getPreferences()
        val id = preferences.getString(key(event) + "_id", null)
        SalesIQResult(id?.let { it to preferences.getString(key(event) + "_message", null) })
    } catch (e: RuntimeException) {
        SalesIQResult.failure(e)
    }

    fun saveTrigger(event: TriggerEvent, triggerId: String, message: String?) {
        DataModule.getPreferences().edit().putString(key(event) + "_id", triggerId).putString(key(event) + "_message", message).apply()
    }

    /**
     * Asks the chat server to answer [event] with its trigger inside the conversation
     * [acknowledgementKey]. With [useCache] a trigger already kept for the event is sent along
     * so the server fires that one. The trigger that fired is kept for the event.
     */
    suspend fun initiateTrigger(
        event: TriggerEvent,
        customAction: String?,
        botId: String?,
        acknowledgementKey: String?,
        language: String?,
        hasCustomChatId: Boolean,
        useCache: Boolean,
        ignoreDelay: Boolean,
        widgetInteraction: Boolean,
        viaTracking: Boolean = false
    ): SalesIQResult<TriggersRemoteDataSource.TriggerResponse?> {
        val cachedId = if (useCache) getTrigger(event).data?.first else null
        val request = mapOf(
            "action_type" to event.value, "custom_action" to customAction, "bot_id" to botId,
            "acknowledgement_key" to acknowledgementKey, "language" to language,
            "custom_chat_id" to hasCustomChatId, "trigger_id" to cachedId, "ignore_delay" to ignoreDelay,
            "widget_interaction" to widgetInteraction, "via_tracking" to viaTracking,
            "encrypted_visitor_info" to getEncryptedInfo(event)
        )
        val result = remote.initiate(LiveChatUtil.getScreenName() ?: "", request)
        val triggerId = result.data?.triggerId
        if (triggerId != null) {
            saveTrigger(event, triggerId, result.data?.message)
        }
        result.data?.let { storeConversation(acknowledgementKey, it) }
        return result
    }

    /**
     * Fires the bot's trigger through visitor tracking (the view model's tracking path, botTriggerChat,
     * where no custom action is named: the widget's click) into the conversation
     * [acknowledgementKey] ([hasCustomChatId] as the app gave it; [notWidgetInteraction] false for a
     * widget interaction); the answer is the fired trigger's id.
     */
    suspend fun trigger(hasCustomChatId: Boolean, acknowledgementKey: String?, notWidgetInteraction: Boolean): SalesIQResult<String> {
        val result = initiateTrigger(
            TriggerEvent.Clicked, null, null, acknowledgementKey, null, hasCustomChatId, false, false, !notWidgetInteraction, true
        )
        return result.error?.let { SalesIQResult<String>(it) } ?: SalesIQResult(result.data?.triggerId ?: "")
    }

    /** The conversation the trigger opened is kept under its acknowledgement key, as a triggered chat. */
    private fun storeConversation(acknowledgementKey: String?, response: TriggersRemoteDataSource.TriggerResponse) {
        val chat = LiveChatUtil.getChatWithAnyId(acknowledgementKey)
            ?: SalesIQChat(response.chatId, acknowledgementKey, TimeUtils.now(), 1, ConversationType.Chat)
        chat.visitorid = response.conversationId
        chat.isTriggeredChat = true
        ConversationStore.syncConversation(chat)
    }

    /**
     * Keeps the visitor's encrypted details that came with a trigger of [event] over the tracking
     * connection; they go along when that event's trigger is fired.
     */
    fun saveEncryptedInfo(event: TriggerEvent?, info: String?) {
        if (event == null) return
        DataModule.getPreferences().edit().putString(key(event) + "_encrypted_info", info).apply()
    }

    private fun getEncryptedInfo(event: TriggerEvent): String? = try {
        DataModule.getPreferences().getString(key(event) + "_encrypted_info", null)
    } catch (e: RuntimeException) {
        null
    }

    /**
     * Has the chat server encrypt a pushed trigger's details (its bot attender, trigger id and the
     * visitor's encrypted details) into the object the trigger is executed with.
     */
    suspend fun encryptTriggerInfo(attender: String?, triggerId: String?, encryptedVisitorInfo: String?): SalesIQResult<String> =
        remote.encrypt(
            LiveChatUtil.getScreenName() ?: "",
            mapOf("attender" to attender, "trigger_id" to triggerId, "encrypted_visitor_info" to encryptedVisitorInfo)
        )

    fun clearTrigger(event: TriggerEvent) {
        DataModule.getPreferences().edit().remove(key(event) + "_id").remove(key(event) + "_message").apply()
    }

    companion object {
        @Volatile
        private var instance: TriggersRepository? = null

        @JvmStatic
        @JvmOverloads
        @Suppress("UNUSED_PARAMETER")
        fun getInstance(application: Application? = null): TriggersRepository =
            instance ?: synchronized(this) { instance ?: TriggersRepository().also { instance = it } }
    }
}
