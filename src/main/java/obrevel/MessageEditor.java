/*
 * Keeps the chat repository, stored as a MessageCleaner, after Intrinsics rejects a null argument;
 * no other members exist.
 */
package obrevel;

import messagesdata.ChatRepository;

import messagesdomain.MessageCleaner;

import kotlin.jvm.internal.Intrinsics;

public final class MessageEditor {
    public final MessageCleaner messages;

    public MessageEditor(ChatRepository messagesRepository) {
        Intrinsics.checkNotNullParameter(messagesRepository, "messagesRepository");
        this.messages = messagesRepository;
    }
}
