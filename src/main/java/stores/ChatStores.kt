package stores

import android.content.Context

/*
 * The chat's stores that chat.injection.ServiceFactory builds, each over the application's
 * context it is given.
 */

/** The chat's messages store. */
class MessageStore(@JvmField val context: Context)

/** The chat's visitor store. */
class VisitorStore(@JvmField val context: Context)

/** The chat's conversations store. */
class ConversationStore(@JvmField val context: Context)

/** The chat's attachments store. */
class AttachmentStore(@JvmField val context: Context)

/** The chat's events store. */
class EventStore(@JvmField val context: Context)
