package app.messages


import messagesdata.ChatRepository
import json.MapperDefaults
import app.mappers.mapWithPagination
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import kotlinx.coroutines.flow.FlowCollector

class MessageListCollector(private val downstream: FlowCollector<Any?>, private val repository: ChatRepository, private val mode: Int): FlowCollector<Any?> {

    /**
     * Maps each emitted message list with the repository's context and mapper config before
     * passing it downstream.
     */
    override suspend fun emit(value: Any?) {
        (value as List<MessageEntity>).mapWithPagination(repository.context, MapperDefaults.DEFAULT, repository.mapperConfig, 4).also { newMessageList->
            downstream.emit(newMessageList)
        }
    }
}
