package triggersrepository

import android.app.Application
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import common.DataModule
import triggerevents.TriggerEvent

/**
 * The last trigger fired for each trigger event (its id and its message as JSON text), kept in
 * the SDK's preferences until the conversation it started is opened on the server.
 */
class TriggersRepository private constructor() {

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
