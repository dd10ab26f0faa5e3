/*
 * Single-argument suspend body that calls an optional Function0 callback and returns Unit, or null
 * when there is no callback.
 */
package app.chat.actions2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Takes only a continuation, with no scope or receiver argument.
 */
public final class InvokeNullableCallbackLambda extends SuspendLambda implements Function1<Object, Object> {
   public final Function0 callback;

   public InvokeNullableCallbackLambda(Function0 callback, Continuation completion) {
      super(1, completion);
      this.callback = callback;
   }

   @Override
   public final Continuation create(Continuation completion) {
      return new InvokeNullableCallbackLambda(this.callback, completion);
   }

   @Override
   public final Object invoke(Object p1) {
      // Returns the body's own value, so a null callback makes invoke return null.
      return ((InvokeNullableCallbackLambda) this.create((Continuation) p1)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      com.bumptech.glide.c_2.G1(result);
      Unit unit;
      if (this.callback != null) {
         this.callback.invoke();
         unit = Unit.INSTANCE;
      } else {
         // A null callback is skipped, and the null result marks that nothing ran.
         unit = null;
      }
      return unit;
   }
}
