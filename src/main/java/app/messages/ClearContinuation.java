/*
 * Suspension state for the top-level saveFormMessage function; it keeps no locals, only the
 * result, the step label and the repository that function receives as its first argument.
 */
package app.messages;


import messagesdata.ChatRepository;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChatRepository repository;

    public ClearContinuation(ChatRepository chatRepository, Continuation continuation) {
        super(continuation);
        this.repository = chatRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The repository is passed back explicitly because saveFormMessage is a static function,
        // not a member of ChatRepository.
        return messagesdata.ChatRepositoryKt.saveFormMessage(this.repository, null, null, false, this);
    }
}
