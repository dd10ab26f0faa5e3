/*
 * A two-argument function whose behaviour depends on kind. Kinds 0 and 1 look up a MessageEntity
 * for a chat id and time through MessageDataSource.getMessage. Other kinds decide whether a chat's
 * feedback window has passed. That window comes from a system property or a stored validity
 * setting. The check ends early when skipping is allowed by the ShowFeedbackAfterSkip setting, and
 * otherwise compares the current time with the chat's end time plus the window.
 */
package feedback

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.utils.LiveChatUtil
import extensions.isGreaterThan
import extensions.orFalse
import extensions.toKey
import keys.PreferenceKey
import messagesdata.ChatRepository
import common.TimeUtils

class FeedbackVisibilityCheck(
    val kind: Int,
    val receiver: Any,
) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0, 1 -> {
                val chatId = first as String
                val time = (second as Number).toLong()
                val entity: MessageEntity = MessageDataSource.getMessage(receiver as MessageDataSource, chatId, time)
                return entity
            }

            else -> {
                val isSkip = first as Boolean
                val chid = second as String
                LiveChatUtil.log("FeedbackTest")
                val repository = receiver as ChatRepository
                // A missing or non-numeric property falls through to the stored setting.
                val feedbackExpiryString = System.getProperty("feedback_cards_deletion_expiry_duration", null)
                val feedbackExpiry = feedbackExpiryString?.toLongOrNull()

                // The stored validity is converted from minutes to milliseconds; the property value is used as is.
                val feedbackExpiryInMs =
                    if (feedbackExpiryString != null && feedbackExpiry != null) {
                        feedbackExpiry
                    } else {
                        // With the default of 86400 minutes, the window is 86400 × 60 × 1000 =
                        // 5,184,000,000 ms.
                        val expiryInMinutes =
                            repository.preferenceHelper.getLong(PreferenceKey.FeedbackValidityDuration.toKey(), 86400L).data as Long?
                                ?: 86400L
                        expiryInMinutes.times(60).times(1000)
                    }
                val currentTime = TimeUtils.currentTime()

                if (isSkip) {
                    val showFeedbackAfterSkip =
                        repository.preferenceHelper.getBoolean(PreferenceKey.ShowFeedbackAfterSkip.toKey(), true).data
                    // Comparing with true means null preference data does not end the check here.
                    if (showFeedbackAfterSkip == true) return false
                }

                // An unknown chat id yields null, and orFalse then turns the result into false.
                val skippedChat: SalesIQChat? = repository.conversationsLocalDataSource.getChat(chid)

                val isFeedbackExpired = skippedChat?.run {
                    // Chats with no end time, zero or less, never expire. For example, an end time
                    // of 1,000, a window of 500 and a current time of 1,600 gives true.
                    chatEndTime.isGreaterThan(0) && currentTime > (chatEndTime.plus(feedbackExpiryInMs))
                }.orFalse()

                return isFeedbackExpired
            }
        }
    }
}
