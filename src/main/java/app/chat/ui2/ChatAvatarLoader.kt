package app.chat.ui2

import android.content.Context
import app.chat2.ChatConfig
import app.chat.model.ConversationAttributes
import app.image.ImageLoader
import app.models.ConversationDO
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.provider.MobilistenInitProvider
import kotlin.jvm.internal.Ref

/**
 * Loads the conversation's display picture, stores its encoded form and pushes it into the chat's extras.
 * When no picture is available or loading fails, the attender is fetched instead (unless [useEmail] is set
 * or the network is unavailable).
 *
 * @param context Calling context, the provider's context is used when null
 * @param conversationData Holder of the current conversation attributes, updated in place
 * @param chat SalesIQChat object
 * @param useEmail Whether the attender fetch is skipped
 */
suspend fun loadChatAvatar(
    context: Context?,
    conversationData: Ref.ObjectRef<ConversationAttributes?>,
    chat: SalesIQChat?,
    useEmail: Boolean,
    emailResult: ConversationDO
) {
    // Falls back to the provider's context; if that is null too, loading is skipped.
    val ctx = context ?: MobilistenInitProvider.L()

    val newAvatarUrl = LauncherUtils.getAvatarUrl(
        conversationData.element, chat
    )

    if (newAvatarUrl != null && ctx != null) {
        val result = ImageLoader.load(ctx, newAvatarUrl)

        if (result.isSuccess()) {
            val bitmap = result.getOrNull()
            val c = conversationData.element
            if (c != null) {
                // Rebuilds the attributes with only the encoded display picture replaced; all
                // other fields are copied.
                conversationData.element = ConversationAttributes(
                    c.name, c.additionalInfo, c.displayPicture,
                    com.bumptech.glide.d_2.P0(bitmap)?.value, c.departments, c.customSecretFields
                )
            } else {
                // With no attributes held, storage and extras below are left untouched.
                conversationData.element = null
            }

            // Update storage with new display picture
            val updatedC = conversationData.element
            // Storage and extras are updated only when the chat has a conversation id.
            if (chat?.convID != null) {
                if (updatedC != null) {
                    ChatConfig.attributesWriter.saveConversationAttributes(
                        chat.convID!!, updatedC
                    )

                    // Update attender extras with new encoded display picture
                    val convSender = LauncherUtils.conversationsSender
                    var extras = chat.extras
                    if (extras == null) {
                        // A chat without extras gets fresh ones so the update can still be sent.
                        extras = SalesIQChat.Extras(com.zoho.livechat.android.models.g_2())
                    }
                    val attributes = extras.attributes
                    // With no attributes in the extras, the picture is not set, but the extras are
                    // still sent.
                    if (attributes != null) {
                        attributes.c = conversationData.element?.encodedDisplayPicture
                    }
                    extras.attributes = attributes
                    convSender.send(chat.chid, extras = extras)
                }
            }
        }

        // A failed load falls back to fetching the attender, the same as when there is no URL.
        if (!result.isSuccess() && !useEmail && LauncherUtils.isNetworkAvailable()) {
            LauncherUtils.fetchAttender(chat?.attenderid)
        }
    } else {
        if (!useEmail && LauncherUtils.isNetworkAvailable()) {
            LauncherUtils.fetchAttender(chat?.attenderid)
        }
    }
}
