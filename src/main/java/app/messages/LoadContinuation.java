/*
 * Suspension state for ChatRepository.markMessageFailed, keeping a repository and two Strings
 * across suspension; invokeSuspend re-enters the method with this object once the awaited value is
 * stored.
 */
package app.messages;


import messagesdata.ChatRepository;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public ChatRepository L$0;
    public String L$1;
    public String L$2;
    public Object result;
    public int label;
    public final ChatRepository repository;

    public LoadContinuation(ChatRepository chatRepository, Continuation continuation) {
        super(continuation);
        this.repository = chatRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Without the sign bit, markMessageFailed would drop the saved step and start again.
        this.label |= Integer.MIN_VALUE;
        return this.repository.markMessageFailed(null, null, this);
    }
}
