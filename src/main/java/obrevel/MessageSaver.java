package obrevel;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import kotlin.coroutines.Continuation;

import local.MessagesLocalDataSource;

import json.GsonProvider;

import mappers.MessageMapper;

import messagesdata.ChatRepository;

import messagesdomain.MessageCleaner;

import kotlin.jvm.internal.Intrinsics;

import preferences.PreferenceHelper;
import com.google.gson.Gson;

public final class MessageSaver {
    public final MessageCleaner messages;

    public MessageSaver(ChatRepository messagesRepository) {
        Intrinsics.checkNotNullParameter(messagesRepository, "messagesRepository");
        this.messages = messagesRepository;
    }

    /**
     * Maps the message with the shared gson and the visitor's id, then saves it through the
     * remote source.
     */
    public final Object saveMessage(Message message, boolean hasPersistentState, Continuation continuation) {
        ChatRepository chatRepository = (ChatRepository) this.messages;
        MessagesLocalDataSource remoteSource = chatRepository.getRemoteSource();
        Gson gson = GsonProvider.gson;
        chatRepository.getSettings().getClass();
        String currentChatId = chatRepository.getSettings().getVisitorId();
        // A missing visitor id becomes an empty string, so the mapper is never given null.
        if (currentChatId == null) {
            currentChatId = "";
        }
        return remoteSource.saveEntity(MessageMapper.toEntity(message, gson, currentChatId), hasPersistentState, continuation);
    }
}
