/*
 * Suspension state for ChatRepository.fetchAndStoreMessages, which saves a repository, four
 * Strings and a long between steps; invokeSuspend re-enters it with this object and zeroed
 * arguments.
 */
package app.messages;


import messagesdata.ChatRepository;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation2 extends ContinuationImpl {
    public ChatRepository L$0;
    public String L$1;
    public String L$2;
    public String L$3;
    public String L$4;
    public long J$0;
    public Object result;
    public int label;
    public final ChatRepository repository;

    public SyncContinuation2(ChatRepository chatRepository, Continuation continuation) {
        super(continuation);
        this.repository = chatRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The zero and null arguments are not what the method uses on a resume; the sign bit set
        // above sends it to the saved label and fields.
        return this.repository.fetchAndStoreMessages(null, null, null, null, 0L, 0L, 0, this);
    }
}
