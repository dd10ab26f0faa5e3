/*
 * Continuation for Delegate.handle: on resume it records the value and calls handle again with
 * this object.
 */
package app.chat.actions2;

import app.delegate.Delegate;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegateContinuation extends ContinuationImpl {
   /**
    * Holds the value of the most recent resume.
    */
   public Object result;
   public int label;
   public final Delegate delegate;

   public DelegateContinuation(Delegate delegate, Continuation completion) {
      super(completion);
      this.delegate = delegate;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // Flag the continuation as resumed before re-entering the suspend function.
      this.label |= Integer.MIN_VALUE;
      // Whatever handle returns, the suspension marker included, goes back to the caller.
      return this.delegate.handle(null, this);
   }
}
