/*
 * Fetches chat messages from the brand API and turns the outcome of the HTTP call into a
 * SalesIQResponse. Both methods take the same path. The request runs inside an outer runCatching,
 * and a successful response with a body is wrapped by SalesIQResponse.c. If building that result
 * throws, or the response is unsuccessful, the response is parsed with c_2.a and
 * ErrorParsing.parser, and an exception caught by the outer runCatching becomes SalesIQResponse.b.
 * Results leave through non-local returns from inside the inline lambdas.
 */
package app.chat.remote2

import network.HttpClient as ApiServiceFactory
import api.BrandApiService
import com.zoho.livechat.android.modules.common.data.remote.responses.AnySalesIQResponse as SalesIQResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.c_2
import extensions.default
import parsing.ErrorParsing

class MessageRemoteRepository {
    /**
     * Created on the first call of either method and reused after that.
     */
    private val brandApiService by lazy { ApiServiceFactory.create(BrandApiService::class.java) }

    suspend fun fetchMessages(
        conversationId: String,
        direction: String,
        time: String,
        hasChainedTime: Boolean,
        countForward: String,
        countBackward: String,
        startAfter: Long?,
        sync: Boolean?
    ): SalesIQResponse {
        val result = runCatching {
            val response = brandApiService.fetchMessages(
                conversationId, direction, time, hasChainedTime,
                countForward, countBackward, sync, null, null, startAfter
            )
            val raw = response.raw()
            if (raw.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    runCatching {
                        // The last argument is received minus sent milliseconds, so a request sent
                        // at 1000 and answered at 1250 gives 250. A null data field still returns
                        // SalesIQResponse.c, with only the code.
                        return if (body.data != null) {
                            SalesIQResponse.c(
                                body.data,
                                raw.code,
                                body.moreDataAvailable,
                                body.syncTime,
                                raw.headers.toMap(),
                                raw.receivedResponseAtMillis - raw.sentRequestAtMillis
                            )
                        } else {
                            SalesIQResponse.c(null, raw.code)
                        }
                    }.onFailure {
                        // Reached only if building the result above throws. If c_2.a yields no
                        // error, the body's text is wrapped in an Exception instead.
                        val error = c_2.a(response, ErrorParsing.parser)
                        return if (error != null) {
                            SalesIQResponse.a(error, raw.code)
                        } else {
                            SalesIQResponse.b(Exception(body.toString()))
                        }
                    }
                }
                // Covers a successful response with a null body.
                return SalesIQResponse.c(null, raw.code)
            }
            // With a null errorBody, the lambda ends without returning, and the default below
            // applies.
            response.errorBody()?.let { errorBody ->
                val error = c_2.a(response, ErrorParsing.parser)
                return if (error != null) {
                    SalesIQResponse.a(error, raw.code)
                } else {
                    SalesIQResponse.b(Exception(errorBody.toString()))
                }
            }
        }
        // An exception from the call or from error parsing becomes SalesIQResponse.b. A lambda
        // that finished without returning yields SalesIQResponse.default().
        return result.exceptionOrNull()?.let { SalesIQResponse.b(it) } ?: SalesIQResponse.default()
    }

    /**
     * Follows the same flow as fetchMessages, for a fixed set of message ids.
     */
    suspend fun fetchMessagesByIds(
        conversationId: String,
        start: String,
        ids: ArrayList<String>
    ): SalesIQResponse {
        val result = runCatching {
            // The ids go out as one comma-separated string, so ["a", "b"] becomes "a,b".
            val response = brandApiService.fetchMessagesByIds(
                conversationId, start, ids.joinToString(",")
            )
            val raw = response.raw()
            if (raw.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    runCatching {
                        return if (body.data != null) {
                            SalesIQResponse.c(
                                body.data,
                                raw.code,
                                body.moreDataAvailable,
                                body.syncTime,
                                raw.headers.toMap(),
                                raw.receivedResponseAtMillis - raw.sentRequestAtMillis
                            )
                        } else { SalesIQResponse.c(null, raw.code) }
                    }.onFailure {
                        val error = c_2.a(response, ErrorParsing.parser)
                        return if (error != null) {
                            SalesIQResponse.a(error, raw.code)
                        } else {
                            SalesIQResponse.b(Exception(body.toString()))
                        }
                    }
                }
                return SalesIQResponse.c(null, raw.code)
            }
            response.errorBody()?.let { errorBody ->
                val error = c_2.a(response, ErrorParsing.parser)
                return if (error != null) {
                    SalesIQResponse.a(error, raw.code)
                } else {
                    SalesIQResponse.b(Exception(errorBody.toString()))
                }
            }
        }
        return result.exceptionOrNull()?.let { SalesIQResponse.b(it) } ?: SalesIQResponse.default()
    }
}
