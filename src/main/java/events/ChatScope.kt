package events

/** Which chat event the SDK's chat listeners are told of (CHAT_OPEN, CHAT_MISSED, QUEUE_POSITION ...). */
class ChatScope(@JvmField val event: String)
