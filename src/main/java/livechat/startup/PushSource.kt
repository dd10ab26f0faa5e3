package livechat.startup

/**
 * Where a stored push notification came from: a chat message pushed over WMS, or a notification the
 * SalesIQ console sent (links, images, customer notices).
 */
enum class PushSource {
    WMS,
    SIQ
}
