/*
 * On resume, stores the value in result, sets the sign bit of stateBits and re-enters
 * ChatRepository.updateSyncTime2 with two null arguments and this object.
 */
package app.messages;


import messagesdata.ChatRepository;
import kotlin.coroutines.Continuation;

import com.zoho.livechat.android.modules.messages.data.remote.responses.MessageResponse;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link ChatRepository#updateSyncTime2}.
 */
public final class SendMessageContinuation extends ContinuationImpl {
    public Object result;
    public int stateBits;

    public final ChatRepository repo;
    /**
     * This class never reads or writes response, text or pendingRepo.
     */
    public ChatRepository response;
    public MessageResponse text;
    public String pendingRepo;

    public SendMessageContinuation(ChatRepository repository, Continuation completion) {
        super(completion);
        repo = repository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        stateBits |= Integer.MIN_VALUE;
        // Calls through repo, which is final and set once in the constructor.
        return repo.updateSyncTime2(null, null, this);
    }
}
