/*
 * Holds resume state for ConversationRepository.updateConversation: the repository, a label, a
 * savedValue slot and the value resumed with.
 */
package app.conversation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepCContinuation extends ContinuationImpl {

    public final ConversationRepository repository;
    public int label;

    public Object savedValue;

    public Object result;

    public StepCContinuation(ConversationRepository conversationRepository, Continuation continuation) {
        super(continuation);
        this.repository = conversationRepository;
    }

    @Override // so.c_2
    public final Object invokeSuspend(Object obj) {
        // Saves the resumed value, sets the top bit of label while keeping the lower bits, and
        // calls updateConversation again with two nulls and this continuation.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.updateConversation(null, null, this);
    }
}
