/*
 * Holds the resumption state for ChatStateHolder.loadPage: two counters, three values, a text, a
 * holder and two Ref.ObjectRef slots, the last three starting as null. invokeSuspend records the
 * resumed result, sets the label's sign bit and calls loadPage again with this object.
 */
package app.chat.service;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

public final class ServiceContinuationK extends ContinuationImpl {
    public int count;
    public int otherCount;
    public Object firstValue;
    public Object secondValue;
    public Object thirdValue;
    public String text;
    public ChatStateHolder holder = null;
    /**
     * Ref.ObjectRef wraps a single mutable element, so a reference kept here can still be
     * reassigned after the call resumes.
     */
    public Ref.ObjectRef firstRef = null;
    public Ref.ObjectRef secondRef = null;
    public Object result;
    public int label;
    public final ChatStateHolder owner;

    public ServiceContinuationK(ChatStateHolder chatStateHolder, Continuation continuation) {
        super(continuation);
        this.owner = chatStateHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadPage(null, null, null, 0, 0, false, this);
    }
}
