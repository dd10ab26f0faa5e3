package mappers

import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import messages.MessageFactory
import java.util.Hashtable

/** A message the real-time channel pushed, as the rows of the chat [chatId] store it (ChatActionSuspendTask). */
fun Hashtable<String, Any?>.toMessageEntity(chatId: String): MessageEntity = MessageFactory.createMessageEntity(this, chatId, null)
