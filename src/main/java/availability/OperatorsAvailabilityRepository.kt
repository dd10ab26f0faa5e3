/*
 * Asks the chat server which service types have operators online and returns the answer as a map
 * from ServiceType to Boolean. refreshAvailability sends the request through AvailabilityApi. The
 * companion hands out one shared instance, created on first use.
 */
package availability

import android.app.Application
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.utils.LiveChatUtil
import errors.ApiError
import network.HttpClient
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import servicetypes.ServiceType

/**
 * Whether operators are online for chats and calls, as the chat server says
 * (visitor/v2/{screen_name}/operators/availability).
 */
class OperatorsAvailabilityRepository private constructor() {

    interface AvailabilityApi {
        @GET("visitor/v2/{screen_name}/operators/availability")
        suspend fun get(@Path("screen_name") screenName: String, @Query("service_types") types: String): SalesIQResult<SalesIQRestResponse<Map<String, Boolean>>>
    }

    /** Asks the server about [services] (all of them when the list is empty). */
    suspend fun refreshAvailability(services: List<ServiceType>): SalesIQResult<Map<ServiceType, Boolean>> {
        val screenName = LiveChatUtil.getScreenName() ?: return SalesIQResult.failure(IllegalStateException("No screen name"))
        // An empty list asks about every ServiceType. Names go lowercased and comma-joined, so
        // Chat is sent as "chat".
        val types = services.ifEmpty { ServiceType.values().toList() }
        val result = try {
            HttpClient.create(AvailabilityApi::class.java).get(screenName, types.joinToString(",") { it.name.lowercase() })
        } catch (e: Exception) {
            // A thrown exception is returned as an ApiError result rather than propagated.
            return SalesIQResult(ApiError(e))
        }
        result.error?.let { return SalesIQResult(it) }
        val answer = result.data?.data.orEmpty()
        // Types missing from the answer are left out of the map, so an absent key means no answer,
        // not offline.
        val online = types.mapNotNull { type -> answer[type.name.lowercase()]?.let { type to it } }.toMap()
        return SalesIQResult(online)
    }

    companion object {
        @Volatile
        private var instance: OperatorsAvailabilityRepository? = null

        /**
         * The volatile field and the second null check inside the lock make concurrent first calls
         * share one instance; the application argument is ignored.
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun getInstance(application: Application?): OperatorsAvailabilityRepository =
            instance ?: synchronized(this) { instance ?: OperatorsAvailabilityRepository().also { instance = it } }
    }
}
