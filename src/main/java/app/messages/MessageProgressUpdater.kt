/*
 * Adds, updates or removes one message's progress entry in the repository's per-chat progress map.
 * It edits a copy of the first map read from the state and then assigns that copy back. A chat
 * keeps its key only while its list is non-empty.
 */
package app.messages

import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress
import kotlinx.coroutines.flow.first
import messagesdata.ChatRepository

class MessageProgressUpdater(private val repository: ChatRepository, private val chatId: String, private val progressValue: Int?, private val messageId: String) {
    suspend operator fun invoke() {
        repository.messageProgressState.value.also { chatStates->
            repository.messageProgressState.value.first().toMutableMap().let {
                (it[chatId]?.toMutableList()?.apply {
                    // For example, chat list [A(40)] with A and progress 70 becomes [A(70)]. With
                    // a null progress it becomes [], so the chat's key is dropped.
                    indexOfFirst {
                        it.messageId == messageId
                    }.let { index ->
                        // An existing entry is always removed; it is added back only when a progress value is given
                        (if(index>-1)
                            removeAt(index).let { existingProgress ->
                                progressValue?.let { value -> existingProgress.copy(progress = value) }
                            }
                        else
                            null) ?: progressValue?.let { value ->
                            MessageProgress(messageId, value)
                        }
                    }?.let {
                        // A re-added entry goes to the end, so updating a message moves its entry
                        // last in the list.
                        add(it)
                    }
                } ?: progressValue?.let { value ->
                    arrayListOf(MessageProgress(messageId, value))
                }).also { messageProgressList ->
                    if(!messageProgressList.isNullOrEmpty())
                        // A chat with no list and a null progress gets no list, so the chat's key
                        // is removed again.
                        it[chatId] = messageProgressList
                    else
                        it.remove(chatId)
                }
                // The edited copy replaces the previous map as a whole rather than changing it in
                // place.
                chatStates.value = it
            }
        }
    }
}
