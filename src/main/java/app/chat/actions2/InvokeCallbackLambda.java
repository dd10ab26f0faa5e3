/*
 * Coroutine body that runs a Function0 callback once inside a CoroutineScope and completes with
 * Unit without suspending.
 */
package app.chat.actions2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class InvokeCallbackLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * invokeSuspend calls it without a null check, so it must be set; a null callback throws a
    * NullPointerException when the body runs.
    */
   public final Function0 callback;

   public InvokeCallbackLambda(Function0 callback, Continuation completion) {
      super(2, completion);
      this.callback = callback;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new InvokeCallbackLambda(this.callback, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // Makes a new instance for the given continuation and runs it right away; the scope is only
      // cast and is not kept.
      InvokeCallbackLambda lambda = (InvokeCallbackLambda) this.create((CoroutineScope) p1, (Continuation) p2);
      Unit unit = Unit.INSTANCE;
      // The body's return value is dropped, so invoke always returns Unit.
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      com.bumptech.glide.c_2.G1(result);
      // Any exception from the callback propagates out of invokeSuspend.
      this.callback.invoke();
      return Unit.INSTANCE;
   }
}
