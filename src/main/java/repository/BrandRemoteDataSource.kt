package repository

import app.brand.entities.Brand
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import errors.ApiError
import network.HttpClient
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The brand calls to the chat server (under visitor/v2/{screen_name}): the form shown for an
 * availability status, and whether the brands' operators are online. Answers a SalesIQResult;
 * nothing throws.
 */
class BrandRemoteDataSource {

    interface BrandApi {
        @GET("visitor/v2/{screen_name}/forms")
        suspend fun getForm(
            @Path("screen_name") screenName: String,
            @Query("status") status: String,
        ): SalesIQResult<SalesIQRestResponse<Form>>

        @GET("visitor/v2/{screen_name}/brands")
        suspend fun getBrands(
            @Path("screen_name") screenName: String,
            @Query("ids") ids: String,
        ): SalesIQResult<SalesIQRestResponse<List<Brand>>>
    }

    private suspend fun <T> call(block: suspend BrandApi.() -> SalesIQResult<SalesIQRestResponse<T>>): SalesIQResult<T> {
        val result = try {
            HttpClient.create(BrandApi::class.java).block()
        } catch (e: Exception) {
            return SalesIQResult(ApiError(e))
        }
        val error = result.error
        return if (error != null) SalesIQResult(error) else SalesIQResult(result.data?.data as T)
    }

    /** The form for a status key ("online", "offline", "call_online", "call_offline"). */
    suspend fun getForm(screenName: String, status: String): SalesIQResult<Form> = call { getForm(screenName, status) }

    /** The brands' availability, as the server knows it. */
    suspend fun getBrands(screenName: String, ids: List<String>): SalesIQResult<List<Brand>> =
        call { getBrands(screenName, ids.joinToString(",")) }
}
