/*
 * Turns each emitted list of message entities into a list of messages, using the repository's
 * context and mapper configuration, and passes the result on to the downstream collector.
 */
package app.messages


import messagesdata.ChatRepository
import json.MapperDefaults
import mappers.MessageMapper
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import kotlinx.coroutines.flow.FlowCollector

class MessageListCollector(private val downstream: FlowCollector<Any?>, private val repository: ChatRepository, private val mode: Int): FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The cast is unchecked, so every emitted value must be a list of MessageEntity.
        MessageMapper.toMessages(value as List<MessageEntity>, repository.context, MapperDefaults.DEFAULT, repository.mapperConfig).also { newMessageList->
            downstream.emit(newMessageList)
        }
    }
}
