/*
 * searchMessages passes its query and type straight to the remote source's deleteMessagesByType,
 * and deleteMessages forwards its chat id through searchMessages, so both methods end in that one
 * suspend call.
 */
package obrevel;

import kotlin.coroutines.Continuation;

import app.message.MessageType;

import messagesdata.ChatRepository;

import messagesdomain.MessageCleaner;

import kotlin.jvm.internal.Intrinsics;

public final class MessageSearcher {
    public final MessageCleaner messages;

    public MessageSearcher(ChatRepository messagesRepository) {
        Intrinsics.checkNotNullParameter(messagesRepository, "messagesRepository");
        this.messages = messagesRepository;
    }

    /**
     * The query string is handed on unchanged as the first argument of deleteMessagesByType.
     */
    public final Object searchMessages(String searchQuery, MessageType messageType, Continuation continuation) {
        return ((ChatRepository) this.messages).getRemoteSource().deleteMessagesByType(searchQuery, messageType, continuation);
    }

    /** Deletes the chat's messages of the type, as the pre-chat form flows call it. */
    public final Object deleteMessages(String chatId, MessageType messageType, Continuation continuation) {
        return searchMessages(chatId, messageType, continuation);
    }
}
