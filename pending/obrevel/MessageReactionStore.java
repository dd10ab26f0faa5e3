package obrevel;

import messagesdata.ChatRepository;

import messagesdomain.MessageCleaner;

import runtime.Intrinsics;

/**
 * Wraps the ChatRepository as a MessageCleaner; the field is set once.
 */
public final class MessageReactionStore {
    public final MessageCleaner messages;

    public MessageReactionStore(ChatRepository messagesRepository) {
        Intrinsics.checkParam(messagesRepository, "messagesRepository");
        this.messages = messagesRepository;
    }
}
