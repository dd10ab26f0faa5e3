/*
 * Continuation object for ChatStartupTask.prepareChat2; resuming it re-enters that function with
 * this object as the last argument.
 */
package app.chat2;

import ej.ResultCallback;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState extends ContinuationImpl {
    public Object savedValue;
    public ResultCallback callback;
    public List items;
    public boolean forceRefresh;
    public boolean shouldNotify;
    public boolean retried;
    public int index;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value and sets the sign bit of label before the call, so label keeps
        // its step number and also carries that flag.
        this.label |= Integer.MIN_VALUE;
        return ChatStartupTask.prepareChat2(null, null, null, false, false, false, null, this);
    }

    public ContinuationState(Continuation continuation) {
        super(continuation);
    }
}
