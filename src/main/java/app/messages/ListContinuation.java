/*
 * Suspension state for ChatRepository.deleteDownloadedMedia, saving a repository, a String and an
 * ArrayList so the method can carry on with the same list after a suspension; invokeSuspend calls
 * it back with this object.
 */
package app.messages;


import messagesdata.ChatRepository;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListContinuation extends ContinuationImpl {
    public ChatRepository L$0;
    public String L$1;
    public ArrayList L$2;
    public Object result;
    public int label;
    public final ChatRepository repository;

    public ListContinuation(ChatRepository chatRepository, Continuation continuation) {
        super(continuation);
        this.repository = chatRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks a resume so deleteDownloadedMedia continues at the saved step.
        this.label |= Integer.MIN_VALUE;
        return this.repository.deleteDownloadedMedia(null, null, this);
    }
}
