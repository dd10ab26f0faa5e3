/*
 * Coroutine body that reports false to an optional callback: started with a CoroutineScope, it
 * calls callback with Boolean.FALSE and finishes at once without suspending.
 */
package app.chat.actions2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CallbackFalseLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * May be null, in which case nothing is reported.
    */
   public final Function1 callback;

   public CallbackFalseLambda(Function1 callback, Continuation completion) {
      super(2, completion);
      this.callback = callback;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // The incoming value is ignored; the copy only keeps the callback and binds the new
      // continuation.
      return new CallbackFalseLambda(this.callback, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // Makes a new instance for the given continuation and runs its body right away with Unit as
      // the resume value.
      return ((CallbackFalseLambda) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      com.bumptech.glide.c_2.G1(result);
      Unit unit;
      if (this.callback != null) {
         this.callback.invoke(Boolean.FALSE);
         unit = Unit.INSTANCE;
      } else {
         // With no callback the body returns null instead of Unit.
         unit = null;
      }
      return unit;
   }
}
