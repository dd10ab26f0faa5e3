package events

import com.zoho.livechat.android.models.SalesIQChat

/** The conversation a chat event is about. */
class ChatContext(@JvmField val chat: SalesIQChat?)
