package livechat.startup

import android.net.Uri
import com.appsbunches.alreefstore.R

/**
 * The address of the conversations table in the SDK's own ContentProvider ([ConversationsProvider]).
 * Both names hold the same Uri; the code reads one or the other.
 */
object ChatsUri {
    /** The provider's authority: the app's package followed by ".siqconversations", as the manifest declares it. */
    @JvmField
    val AUTHORITY: String = R::class.java.name.removeSuffix(".R") + ".siqconversations"

    @JvmField
    val CONTENT_URI: Uri = Uri.parse("content://$AUTHORITY/conversations")

    @JvmField
    val uri: Uri = CONTENT_URI

    /** Push notifications kept beside the conversations (see [ConversationStore.insertPushNotification]). */
    @JvmField
    val PUSH_NOTIFICATIONS_URI: Uri = Uri.parse("content://$AUTHORITY/push_notifications")
}
