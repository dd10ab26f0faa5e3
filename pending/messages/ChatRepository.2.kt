package messages

import android.app.Application
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import com.zoho.livechat.android.modules.messages.data.remote.responses.MessageResponse
import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData
import failures.DetailedFailure
import failures.GeneralFailure
import mappers.toMessageEntities
import repository.MessageCleaner
import com.zoho.livechat.android.modules.common.result.SalesIQResult as RepositoryResult
import obrevel.MessageScrollTarget
import utils.isNotNull
import utils.isNull
import utils.parseInt

class ChatRepository private constructor(
    val application: Application
) : MessageCleaner {

    suspend fun syncMessages(
        appName: String?,
        accessKey: String?,
        chatId: String?,
        filter: String?,
        filter2: String?,
        timestamp: Long?,
        pageToken: Long?,
        isInitialLoad: Boolean,
        isInitialLoad2: MessageScrollTarget?,
        byTime: Boolean,
        fallback: Boolean
    ): RepositoryResult<MessageSyncData> {
        var scrollTarget = isInitialLoad2
        // A Reconnection sync is handled exactly like a Bottom sync for the rest of this call.
        if (scrollTarget == MessageScrollTarget.Reconnection) {
            scrollTarget = MessageScrollTarget.Bottom
        }

        // The transcript page size is kept between 20 and 99
        var validLimit = parseInt(System.getProperty("transcript_limit", "50"))
        // A property value of "10" becomes 20, and "150" becomes 99.
        if (validLimit < 20) {
            validLimit = 20
        }
        if (validLimit > 99) {
            validLimit = 99
        }

        val userId = settings.getScreenName()
        var effectiveTimestamp: Long? = null
        // The stored sync time is read only for later time-based loads. Otherwise it stays null,
        // which changes fromTime, direction and the sync-time bookkeeping below.
        if (!isInitialLoad && byTime) {
            effectiveTimestamp = conversationsLocalDataSource.getSyncTime(chatId, scrollTarget).data
        }

        // A Top sync time of -2 means every older message is already stored locally
        if (scrollTarget == MessageScrollTarget.Top && effectiveTimestamp == -2L) {
            // Precondition: local sync data must exist here, because the !! throws on null. This
            // path makes no network call.
            val localData = getMessageSyncData(chatId)
            return RepositoryResult.success(localData.data!!)
        }

        // Without a screen name no request is made, and a reported failure response is built
        // instead.
        val response: SalesIQResponse<List<MessageResponse>> = if (!userId.isNullOrEmpty()) {
            if (isInitialLoad) {
                val token = settings.getZldt()
                val zldtResponse = if (token != null) {
                    messagesRemoteDataSource.getMessagesByZldt(userId, token)
                } else {
                    null
                }
                // A missing zldt token on an initial load gives failure code 6 rather than a
                // request.
                zldtResponse ?: run {
                    val variables = ArrayList<Pair<String?, String>>()
                    variables.add(Pair(null, "zldt"))
                    val message = "The following variable(s) must not be null for /messages (GET): " +
                        joinVariableNames(variables)
                    reportScreen(GeneralFailure(message, 6))
                    SalesIQResponse.b(Throwable(message))
                }
            } else {
                val conversationResponse = if (accessKey != null) {
                    // && binds tighter than ||, so any filter2 forces a null fromTime. Otherwise
                    // LoadMore starts from the caller's timestamp, and Bottom starts from the
                    // stored sync time.
                    val fromTime = if (scrollTarget != MessageScrollTarget.Bottom &&
                        scrollTarget != MessageScrollTarget.LoadMore || filter2 != null
                    ) {
                        null
                    } else if (scrollTarget == MessageScrollTarget.LoadMore) {
                        timestamp
                    } else {
                        effectiveTimestamp
                    }
                    // pageToken is used as the upper bound only for an unfiltered Top sync.
                    val toTime = if (scrollTarget == MessageScrollTarget.Top && filter2 == null) pageToken else null
                    // "bottom" is sent unless the target is Top, or a stored sync time exists and
                    // the target is not Bottom.
                    val direction = if (scrollTarget == MessageScrollTarget.Top ||
                        effectiveTimestamp != null && scrollTarget != MessageScrollTarget.Bottom
                    ) {
                        null
                    } else {
                        "bottom"
                    }
                    messagesRemoteDataSource.getMessages(
                        userId,
                        accessKey,
                        validLimit,
                        fromTime,
                        toTime,
                        direction,
                        filter2
                    )
                } else {
                    null
                }
                // A null accessKey gives failure code 7, reported under the name conversationId.
                conversationResponse ?: run {
                    val variables = ArrayList<Pair<String?, String>>()
                    variables.add(Pair(null, "conversationId"))
                    val message = "The following variable(s) must not be null for /messages (GET): " +
                        joinVariableNames(variables)
                    reportScreen(GeneralFailure(message, 7))
                    SalesIQResponse.b(Throwable(message))
                }
            }
        } else {
            val builder = StringBuilder("The following variable(s) must not be null for /messages (GET): ")
            val variables = ArrayList<Pair<String?, String>>()
            // zldt is listed as missing only on initial loads.
            if (isInitialLoad) {
                if (isNull(settings.getZldt())) {
                    variables.add(Pair(null, "zldt"))
                }
            }
            variables.add(Pair(userId, "screenName"))
            val message = builder.append(joinVariableNames(variables)).toString()
            reportScreen(GeneralFailure(message, 7))
            SalesIQResponse.b(Throwable(message))
        }

        val updatedResponse = response

        if (response.isSuccess) {
            val messages = response.data
            if (messages != null) {
                val chat = conversationsLocalDataSource.getChat(chatId)
                    ?: conversationsLocalDataSource.getChatFromAcknowledgementKey(appName)
                val entities = toMessageEntities(
                    messages,
                    application,
                    chat,
                    appName,
                    accessKey,
                    chatId,
                    filter,
                    settings.getVisitorId(),
                    mapperConfig()
                )

                // For these targets nothing is inserted in this branch. Only the boundary messages
                // are checked, and the first one is skipped when its sequenceId is 1 or the page
                // has at most one message.
                if (scrollTarget == MessageScrollTarget.ScrollToMessage ||
                    scrollTarget == MessageScrollTarget.LoadMore
                ) {
                    var firstMessage = messages.firstOrNull()
                    if (firstMessage != null && (firstMessage.sequenceId == 1L || messages.size <= 1)) {
                        firstMessage = null
                    }
                    if (firstMessage != null) {
                        isMessageStored(firstMessage, chatId)
                    }
                    val lastMessage = messages.lastOrNull()
                    if (lastMessage != null) {
                        isMessageStored(lastMessage, chatId)
                    }
                } else {
                    // Everything is inserted unless this is a Bottom sync with a positive stored
                    // sync time. In that case a single returned message that is not yet stored
                    // drops its server time from the unsynced list.
                    if (scrollTarget != MessageScrollTarget.Bottom || !isNotNull(effectiveTimestamp) ||
                        (effectiveTimestamp as Long) <= 0L
                    ) {
                        messagesLocalDataSource.insertMessages(entities)
                    } else {
                        val lastMessage = messages.lastOrNull()
                        if (lastMessage != null && entities.size == 1 &&
                            isMessageStored(lastMessage, chatId) == false
                        ) {
                            conversationsLocalDataSource.removeUnSyncTimeList(chatId, lastMessage.serverTime)
                        }
                    }

                    // The nested call passes fallback = true, so the recursion goes at most one
                    // level deep. It also passes byTime = false with no timestamp or pageToken, so
                    // it requests the newest page in the "bottom" direction.
                    if (!fallback) {
                        if (scrollTarget == MessageScrollTarget.Bottom && response.moreDataAvailable &&
                            timestamp != null
                        ) {
                            syncMessages(
                                appName,
                                accessKey,
                                chatId,
                                filter,
                                null,
                                null,
                                null,
                                isInitialLoad,
                                MessageScrollTarget.Bottom,
                                false,
                                true
                            )
                        }
                    }

                    // If the header is absent or not numeric, modified messages are not synced.
                    val lastModifiedTime =
                        response.headers?.get("message_last_modified_time")?.toLongOrNull()
                    if (lastModifiedTime != null) {
                        val lastMessageTime = entities.lastOrNull()?.time
                        val storedModifiedTime =
                            conversationsLocalDataSource.getMessageLastModifiedTime(chatId).data
                        var fromTime = messagesLocalDataSource.getLastMessageModifiedTime(chatId).data
                        // Edited messages are fetched only when the server's modified time is
                        // newer than the stored one. fromTime falls back to the newest mapped
                        // entity's server time, and 99 matches the upper page-size limit.
                        if (storedModifiedTime == null || storedModifiedTime < lastModifiedTime) {
                            if (fromTime == null) {
                                fromTime = lastMessageTime?.serverTime
                            }
                            if (fromTime != null && accessKey != null) {
                                syncModifiedMessages(
                                    appName,
                                    accessKey,
                                    chatId,
                                    filter,
                                    fromTime,
                                    lastModifiedTime,
                                    99
                                )
                            }
                        }
                    }
                }

                if (!isInitialLoad) {
                    if (scrollTarget != MessageScrollTarget.Top) {
                        // A first Bottom sync that reports no more data marks Top as -2, so later
                        // Top syncs are answered from local data.
                        if (scrollTarget == MessageScrollTarget.Bottom && isNull(effectiveTimestamp) &&
                            !response.moreDataAvailable
                        ) {
                            conversationsLocalDataSource.updateSyncTime(chatId, MessageScrollTarget.Top, -2L)
                        }
                        conversationsLocalDataSource.updateSyncTime(
                            chatId,
                            scrollTarget,
                            messages.lastOrNull()?.serverTime
                        )
                    } else if (!response.moreDataAvailable) {
                        // -2 records that no older messages remain on the server.
                        conversationsLocalDataSource.updateSyncTime(chatId, scrollTarget, -2L)
                    }
                }

                // These targets fill gaps recorded earlier. The other targets record their server
                // times as unsynced instead.
                if (scrollTarget == MessageScrollTarget.ScrollToMessage ||
                    scrollTarget == MessageScrollTarget.Bottom && isNotNull(effectiveTimestamp) &&
                    (effectiveTimestamp as Long) > 0L
                ) {
                    val localDataSource = messagesLocalDataSource
                    val unSyncedTimeList = conversationsLocalDataSource.getUnSyncedTimeList(chatId).data
                    localDataSource.insertMessagesForUnSyncedTimes(chatId, entities, unSyncedTimeList)
                } else {
                    val serverTimes = entities.map { it.time.serverTime }.toMutableList()
                    // For LoadMore, one server time is removed before recording, and the page is
                    // inserted here.
                    if (scrollTarget == MessageScrollTarget.LoadMore) {
                        if (serverTimes.isNotEmpty()) {
                            serverTimes.removeAt(com.bumptech.glide.d_2.e0(serverTimes))
                        }
                        messagesLocalDataSource.insertMessages(entities)
                    }
                    addUnSyncedTimes(this, chatId, serverTimes)
                }

                updateLastMessage(appName, chatId)
            }
        }

        // This check runs after all local writes above. The result then carries no sync data, with
        // failure code 14.
        if (chatId == null) {
            val syncdata = GeneralFailure(
                "chatId is null on mapData of syncMessages in MessagesRepository",
                14
            )
            reportScreen(syncdata)
            return com.zoho.livechat.android.modules.common.data.remote.responses.c_2.c(
                response.copy(null)
            )
        }

        val localData = getMessageSyncData(chatId)
        val syncData = localData.data
        if (syncData != null) {
            val enrichedData = syncData.copy(
                if (scrollTarget == MessageScrollTarget.Bottom) {
                    updatedResponse.moreDataAvailable
                } else {
                    false
                }
            )
            return com.zoho.livechat.android.modules.common.data.remote.responses.c_2.c(
                response.copy(enrichedData)
            )
        } else {
            // When local sync data is missing, the failure is reported with the stack trace if an
            // exception exists, and the result carries null data.
            val error2 = localData.error?.exception
            val stackTrace = if (error2 != null) com.bumptech.glide.d_2.L0(error2) else null
            reportScreen(
                DetailedFailure(
                    0,
                    "MessagesSyncData is null on mapData of syncMessages in MessagesRepository",
                    stackTrace
                )
            )
        }

        val syncData2: MessageSyncData? = null

        return com.zoho.livechat.android.modules.common.data.remote.responses.c_2.c(
            response.copy(syncData2)
        )
    }

    companion object {
        var instance: ChatRepository? = null
    }
}
