/*
 * Resumable state object for ChatFragment.restartConversation. On resume it saves the incoming
 * value in result, sets label's sign bit and re-enters restartConversation with null and itself,
 * so the call continues from this state.
 */
package app.chat4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadStateContinuation extends ContinuationImpl {

    public Object lastResult;
    public int label;
    public Object result;
    public String s;
    public final ChatFragment viewModel;

    public LoadStateContinuation(ChatFragment chatFragment, Continuation continuation) {
        super(continuation);
        this.viewModel = chatFragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.restartConversation(null, this);
    }
}
