/*
 * Sends new extras for one message to the remote source, serialised to JSON first. Null extras are
 * passed on as null instead of being serialised.
 */
package app.chat.messages2

import com.zoho.livechat.android.modules.messages.domain.entities.Message
import json.JsonProvider
import kotlinx.coroutines.CoroutineScope

internal class MessageExtrasUpdateTask(
    private val chatId: String?,
    private val messageId: String?,
    private val extras: Message.Extras?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = execute()

    suspend fun execute() {
        MessagesUtil.retryLazy.value.messages.remoteSource.updateExtras(
            chatId,
            messageId,
            if (extras != null) JsonProvider.jsonSerializerProvider.toJson(extras) else null
        )
    }
}
