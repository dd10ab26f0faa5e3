/*
 * Makes chat calls through a lazily created ChatService and turns each raw call result into a
 * SalesIQResponse. All three methods follow the same flow. They call the service, and if
 * testResponse.a.d() is true they cast the body and build a result from its data,
 * moreDataAvailable and syncTime. Otherwise they read the error body through
 * Dispatchers.errorConverter. Every return sits inside an inline runCatching lambda, so it exits
 * the whole suspend function, and the line after the outer block runs only when something threw or
 * no return was reached.
 */
package app.chat.remote

import com.google.gson.JsonObject
import com.zoho.livechat.android.modules.common.data.remote.responses.AnySalesIQResponse as SalesIQResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.AnySalesIQRestResponse as SalesIQRestResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.a
import fm.PostRequest
import fm.SendRequest
import gm.ChatService
import preferences.h
import ji.Dispatchers
import no.t_2

class ChatApiRepository {

    /**
     * Built on first use by any of the three methods, not when the repository is created; `by
     * lazy` defaults to synchronized initialization, so concurrent first calls share one service.
     */
    private val apiHolder by lazy { ChatService.create() }

    companion object {
        private var instance : ChatApiRepository ?= null
        private val lock = Any()
        /**
         * Double-checked creation: the outer check skips the lock once an instance exists, and the
         * inner check keeps two threads that both saw null from each creating a repository.
         */
        operator fun invoke() = instance ?: synchronized(lock){
            instance ?: ChatApiRepository().also{ instance = it}
        }
    }

    /**
     * The twelve values other than url and action are packed into one SendRequest; url and action
     * go to the service as separate arguments.
     */
    suspend fun sendRequest(url : String, header : String,action : String, widgetCode: String, departmentId: String, userId: String, chatId: String, visType : String, question : String, auth : String, message : String, broadcastToken: JsonObject): SalesIQResponse {
        val result = runCatching {
            // Anything thrown by this call is caught by the outer runCatching and ends in the last
            // line as SalesIQResponse.b with that throwable.
            val testResponse = apiHolder.send(url, action, SendRequest(header, widgetCode, departmentId, userId, chatId, visType, question, auth, message, broadcastToken))
            if (testResponse.a.d()) {
                // Nullable cast: a null body gives null and reaches the return below the if, while
                // a non-null body of another type throws ClassCastException, which the outer
                // runCatching catches.
                val response = testResponse.b as SalesIQRestResponse?
                if (response != null) {
                    // This inner runCatching guards only the building of the result; its success
                    // path returns from sendRequest directly, so onFailure runs only if that
                    // building throws.
                    runCatching {
                        return if (response.data != null) {
                            // Example for the last argument: with testResponse.a.h0 = 1500 and
                            // testResponse.a.g0 = 1200, the value 300 is passed.
                            SalesIQResponse.c(
                                response.data,
                                testResponse.a.Z,
                                response.moreDataAvailable,
                                response.syncTime,
                                t_2.P0(testResponse.a.b0),
                                testResponse.a.h0 - testResponse.a.g0
                            )
                        } else {
                            // With data null, moreDataAvailable and syncTime are dropped and only
                            // testResponse.a.Z is passed on.
                            SalesIQResponse.c(null, testResponse.a.Z)
                        }
                    }.onFailure {
                        // The body could not be turned into a response: try the parsed error body instead
                        val error = a(testResponse, Dispatchers.errorConverter)
                        return if (error != null) {
                            SalesIQResponse.a(error, testResponse.a.Z)
                        } else {
                            // The message is the body's string form; the throwable that reached
                            // onFailure is not kept.
                            SalesIQResponse.b(Exception(response.toString()))
                        }
                    }
                }
                // Reached only when testResponse.a.d() is true but the body was null.
                return SalesIQResponse.c(null, testResponse.a.Z)
            }
            // From here on testResponse.a.d() returned false.
            val errorBody = testResponse.c
            if (errorBody != null) {
                val error = a(testResponse, Dispatchers.errorConverter)
                return if (error != null) {
                    SalesIQResponse.a(error, testResponse.a.Z)
                } else {
                    SalesIQResponse.b(Exception(errorBody.toString()))
                }
            }
        }
        // Reached only on an exception or when a failed call carries no error body
        return result.exceptionOrNull()?.let { SalesIQResponse.b(it) } ?: SalesIQResponse.h()
    }

    /**
     * Same flow as sendRequest, but the service gets only the url and header, with no request
     * body.
     */
    suspend fun fetchResponse(url: String, header : String): SalesIQResponse {
        val result = runCatching {
            val testResponse = apiHolder.fetch(url, header)
            if (testResponse.a.d()) {
                // Same cast rule as in sendRequest: a body of another type throws and is caught by
                // the outer runCatching.
                val response = testResponse.b as SalesIQRestResponse?
                if (response != null) {
                    runCatching {
                        return if (response.data != null) {
                            SalesIQResponse.c(
                                response.data,
                                testResponse.a.Z,
                                response.moreDataAvailable,
                                response.syncTime, t_2.P0(testResponse.a.b0),
                                testResponse.a.h0 - testResponse.a.g0
                            )
                        } else {
                            SalesIQResponse.c(null, testResponse.a.Z)
                        }
                    }.onFailure {
                        val error = a(testResponse, Dispatchers.errorConverter)
                        return if (error != null) {
                            SalesIQResponse.a(error, testResponse.a.Z)
                        } else {
                            SalesIQResponse.b(Exception(response.toString()))
                        }
                    }
                }
                return SalesIQResponse.c(null, testResponse.a.Z)
            }
            // With a null error body the outer block completes without returning, so the last line
            // yields SalesIQResponse.h().
            val errorBody = testResponse.c
            if (errorBody != null) {
                val error = a(testResponse, Dispatchers.errorConverter)
                return if (error != null) {
                    SalesIQResponse.a(error, testResponse.a.Z)
                } else {
                    SalesIQResponse.b(Exception(errorBody.toString()))
                }
            }
        }
        // exceptionOrNull is null only when the block finished without a return, that is, when d()
        // was false and testResponse.c was null.
        return result.exceptionOrNull()?.let { SalesIQResponse.b(it) } ?: SalesIQResponse.h()
    }

    /**
     * Same flow again, with action, widgetCode and departmentId packed into a PostRequest sent
     * alongside the url and header.
     */
    suspend fun postResponse(
        url: String,
        header : String,
        action: String,
        widgetCode: String,
        departmentId: String,
    ): SalesIQResponse {
        val result = runCatching {
            val testResponse = apiHolder.post(url, header,PostRequest(action, widgetCode, departmentId))
            if (testResponse.a.d()) {
                val response = testResponse.b as SalesIQRestResponse?
                if (response != null) {
                    // onFailure below runs only if building the result throws, since the success
                    // path returns from postResponse.
                    runCatching {
                        return if (response.data != null) {
                            SalesIQResponse.c(
                                response.data,
                                testResponse.a.Z,
                                response.moreDataAvailable,
                                response.syncTime, t_2.P0(testResponse.a.b0),
                                testResponse.a.h0 - testResponse.a.g0
                            )
                        } else {
                            SalesIQResponse.c(null, testResponse.a.Z)
                        }
                    }.onFailure {
                        val error = a(testResponse, Dispatchers.errorConverter)
                        return if (error != null) {
                            SalesIQResponse.a(error, testResponse.a.Z)
                        } else {
                            SalesIQResponse.b(Exception(response.toString()))
                        }
                    }
                }
                return SalesIQResponse.c(null, testResponse.a.Z)
            }
            // A false d() with no error body skips this branch and falls through to the final
            // return.
            val errorBody = testResponse.c
            if (errorBody != null) {
                val error = a(testResponse, Dispatchers.errorConverter)
                return if (error != null) {
                    SalesIQResponse.a(error, testResponse.a.Z)
                } else {
                    SalesIQResponse.b(Exception(errorBody.toString()))
                }
            }
        }
        return result.exceptionOrNull()?.let { SalesIQResponse.b(it) } ?: SalesIQResponse.h()
    }
}
