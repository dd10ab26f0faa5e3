/*
 * Holds resumption state for ChatMessageHandler.shouldNotify: on resume, invokeSuspend stores the
 * incoming value in result, ORs Integer.MIN_VALUE into stateFlags and calls shouldNotify(null,
 * null, false, this) again, handing itself over as the continuation.
 */
package app.chat5;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public int stateFlags;
    public Object result;
    public final ChatMessageHandler owner;

    public FetchContinuation(ChatMessageHandler handler, Continuation continuation) {
        super(continuation);
        this.owner = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.shouldNotify(null, null, false, this);
    }
}
