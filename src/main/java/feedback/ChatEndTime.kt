package feedback

import com.zoho.livechat.android.models.SalesIQChat

/** When the chat ended (server time, ms); 0 while it has not ended. */
internal val SalesIQChat.chatEndTime: Long get() = endTime ?: 0L

/** The Long form of extensions.isGreaterThan, for times. */
internal fun Long.isGreaterThan(other: Long): Boolean = this > other
