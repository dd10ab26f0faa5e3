package obrevel;

import app.coroutines.context.Continuation;

import app.message.MessageType;

import messagesdata.ChatRepository;

import messagesdomain.MessageCleaner;

import runtime.Intrinsics;

public final class MessageSearcher {
    public final MessageCleaner messages;

    public MessageSearcher(ChatRepository messagesRepository) {
        Intrinsics.checkParam(messagesRepository, "messagesRepository");
        this.messages = messagesRepository;
    }

    /**
     * Goes straight to the remote source with no local step; the result comes back through the
     * continuation.
     */
    public final Object searchMessages(String searchQuery, MessageType messageType, Continuation continuation) {
        return ((ChatRepository) this.messages).getRemoteSource().search(searchQuery, messageType, continuation);
    }
}
