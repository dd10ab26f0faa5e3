package obrevel;

import app.message.MessageType;

import messagesdata.ChatRepository;
import app.messages.SwitchingFlow;

import messagesdomain.MessageCleaner;

import paging.MessagePage;

import results.ApiResult;

import kotlin.jvm.internal.Intrinsics;

public final class MessagePageLoader {
    public final MessageCleaner messages;

    public MessagePageLoader(ChatRepository messagesRepository) {
        Intrinsics.checkNotNullParameter(messagesRepository, "messagesRepository");
        this.messages = messagesRepository;
    }

    public final ApiResult loadMessagesPage(String msgId, String referenceId, MessageType messageType) {
        ChatRepository chatRepository = (ChatRepository) this.messages;
        ApiResult fetchPage = chatRepository.getRemoteSource().fetchPage(msgId, referenceId, messageType);
        // Only a successful fetch is mapped, with the fetched page and the repository passed to
        // SwitchingFlow; a failed fetch is returned unchanged.
        return fetchPage.isSuccess() ? fetchPage.map(new SwitchingFlow((MessagePage) fetchPage.getValue(), chatRepository, 2)) : fetchPage;
    }
}
