/*
 * Binds one chat id to ChatRepository.scheduleSync as a two-argument function: the caller supplies
 * a message id and a total count, and both are forwarded with the captured chat id.
 */
package app.messages;


import messagesdata.ChatRepository;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

public final class MessageIdCallback extends Lambda implements Function2 {
    public final ChatRepository repository;
    public final String chatId;

    public MessageIdCallback(ChatRepository chatRepository, String str) {
        super(2);
        this.repository = chatRepository;
        this.chatId = str;
    }

    @Override
    public final Object invoke(Object messageId, Object totalMessageCount) {
        // These casts throw ClassCastException for other argument types; the count is not
        // null-checked and may reach scheduleSync as null.
        String messageId2 = (String) messageId;
        Integer totalMessageCount2 = (Integer) totalMessageCount;
        // A null message id throws here, before scheduleSync is called.
        Intrinsics.checkNotNullParameter(messageId2, "messageId");
        this.repository.scheduleSync(this.chatId, messageId2, totalMessageCount2);
        return Unit.INSTANCE;
    }
}
