/*
 * Fetches a page of messages around a message id from the repository's remote source. On success
 * the returned Flow is wrapped in a SwitchingFlow together with the repository; on failure the
 * fetch result is returned unchanged, error and all.
 */
package obrevel;

import app.message.MessageType;

import messagesdata.ChatRepository;
import app.messages.SwitchingFlow;

import messagesdomain.MessageCleaner;

import kotlinx.coroutines.flow.Flow;

import com.zoho.livechat.android.modules.common.result.SalesIQResult;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

public final class MessagePageLoader {
    public final MessageCleaner messages;

    public MessagePageLoader(ChatRepository messagesRepository) {
        Intrinsics.checkNotNullParameter(messagesRepository, "messagesRepository");
        this.messages = messagesRepository;
    }

    public final SalesIQResult<Flow<List<Message>>> loadMessagesPage(String msgId, String referenceId, MessageType messageType) {
        ChatRepository chatRepository = (ChatRepository) this.messages;
        SalesIQResult fetchPage = chatRepository.getRemoteSource().fetchPage(msgId, referenceId, messageType);
        // getData is cast to Flow unchecked, so a successful fetch must carry a Flow.
        return fetchPage.isSuccess() ? new SalesIQResult(new SwitchingFlow((Flow) fetchPage.getData(), chatRepository, 2)) : fetchPage;
    }
}
