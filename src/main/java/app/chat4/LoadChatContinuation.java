/*
 * Resumable state object for ChatFragment.leaveMissedConversation. invokeSuspend stores the
 * resumed value, sets the sign bit of label to mark a resume, and calls the method again with null
 * and this object so the call resumes from this state.
 */
package app.chat4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadChatContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public ChatFragment lastViewModel;
    public final ChatFragment viewModel;

    public LoadChatContinuation(ChatFragment chatFragment, Continuation continuation) {
        super(continuation);
        this.viewModel = chatFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.leaveMissedConversation(null, this);
    }
}
