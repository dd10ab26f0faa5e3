package app.chat2

import app.extensions.intToString
import app.extensions.isEqualTo
import app.extensions.isNullOrEmptyString
import app.message.MessageType
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil

internal class ChatFeedbackUpdateTask(
    private val chats: List<SalesIQChat>
) {
    /**
     * Returns every input chat in order, so the output has the same size as the input.
     */
    suspend fun run(): List<SalesIQChat> {
        val chatList = ChatConfig.messagePinner.value.messages.getAllMessages().value()
        val updated = ArrayList<SalesIQChat>(chats.size)

        chats.forEach { chat ->
            if (chatList != null) {
                // The last message in the list (oldest first) with this chat's id becomes its last message.
                var lastMessage = chatList.lastOrNull { it.chatId == chat.chid }

                // A chat with no matching message, or a null list, keeps its current lastMessage.
                if (lastMessage != null) {
                    // Feedback messages are shown with a readable response text
                    lastMessage.takeIf { it.messageType == MessageType.Feedback }
                        ?.let {
                            val updatedMessage = when {
                                // A rating gets the rating response. Otherwise a written
                                // rating message gets the feedback response, and anything else
                                // gets the thanking response (as the feedback card shows it).
                                !(lastMessage?.attachment?.rating ?: 0).isEqualTo(0) ->
                                    LiveChatUtil.getRatingResponse(
                                        MobilistenInitProvider.application(),
                                        lastMessage?.attachment?.rating.intToString()
                                    )

                                !lastMessage?.attachment?.ratingMessage.isNullOrEmptyString() ->
                                    LiveChatUtil.getFeedbackResponse(
                                        chat,
                                        MobilistenInitProvider.application()
                                    )

                                else ->
                                    LiveChatUtil.getThankingResponse(
                                        chat,
                                        MobilistenInitProvider.application()
                                    )
                            }
                            // Only the message text changes on the copy.
                            lastMessage = lastMessage?.copy(message = updatedMessage)
                        }

                    chat.lastMessage = lastMessage
                }
            }
            updated.add(chat)
        }

        return updated
    }
}
