/*
 * Holds the suspended state of MediaViewModel.completeCall: when resumed, invokeSuspend stores the
 * resumed value in result, sets the top bit of label and calls completeCall again with null
 * arguments and this frame.
 */
package app.calls;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CallCompletionContinuation extends ContinuationImpl {
    public int label;
    public final MediaViewModel owner;
    public Object result;

    public CallCompletionContinuation(MediaViewModel mediaViewModel, Continuation continuation) {
        super(continuation);
        this.owner = mediaViewModel;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return MediaViewModel.completeCall(owner, null, null, this);
    }
}
