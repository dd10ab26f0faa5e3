package obrevel;

import messagesdata.ChatRepository;

import messagesdomain.MessageCleaner;

import runtime.Intrinsics;

/**
 * Wraps the ChatRepository as a MessageCleaner; the field is set once.
 */
public final class MessageUploader {
    public final MessageCleaner messages;

    public MessageUploader(ChatRepository messagesRepository) {
        Intrinsics.checkParam(messagesRepository, "messagesRepository");
        this.messages = messagesRepository;
    }
}
