/*
 * Holds resume state for ConversationRepository.fetchConversation: the repository, a label and the
 * value resumed with.
 */
package app.conversation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepAContinuation extends ContinuationImpl {

    public final ConversationRepository repository;
    public int label;

    public Object result;

    public StepAContinuation(ConversationRepository conversationRepository, Continuation continuation) {
        super(continuation);
        this.repository = conversationRepository;
    }

    @Override // so.c_2
    public final Object invokeSuspend(Object obj) {
        // Saves the resumed value, sets the top bit of label while keeping the lower bits, and
        // calls fetchConversation again with null and this continuation, returning that call's
        // result.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchConversation(null, this);
    }
}
