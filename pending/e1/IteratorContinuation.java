/*
 * Keeps an iterator and a saved value for StoreKey.collect across a suspension, with the key it
 * belongs to.
 */
package e1;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.Serializable;
import java.util.Iterator;

public final class IteratorContinuation extends ContinuationImpl {
    public Serializable savedValue;
    public Iterator iterator;
    public Object result;
    public int label;
    public final StoreKey key;

    public IteratorContinuation(StoreKey storeKey, Continuation continuation) {
        super(continuation);
        this.key = storeKey;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        // Re-enters collect with null for both leading arguments and this object, which carries
        // the label and saved fields.
        return StoreKey.collect(this.key, null, null, this);
    }
}
