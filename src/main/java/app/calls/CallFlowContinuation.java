/*
 * Resume frame for MediaViewModel.handleCallFlow: invokeSuspend saves the resumed value in result,
 * sets label's top bit and calls handleCallFlow again with a null argument and this frame.
 */
package app.calls;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CallFlowContinuation extends ContinuationImpl {
    public int label;
    public final MediaViewModel owner;
    public Object result;

    public CallFlowContinuation(MediaViewModel mediaViewModel, Continuation continuation) {
        super(continuation);
        this.owner = mediaViewModel;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return MediaViewModel.handleCallFlow(owner, null, this);
    }
}
