package app.chat.actions2;

/**
 * One-argument variant that runs an optional callback. The result is null when the callback is
 * absent and mo.l_2.a otherwise.
 */
public final class InvokeNullableCallbackLambda extends so.h_2 implements yo.l_2 {
   public final yo.a_2 callback;

   public InvokeNullableCallbackLambda(yo.a_2 callback, qo.e_2 completion) {
      super(1, completion);
      this.callback = callback;
   }

   @Override
   public final qo.e_2 create(qo.e_2 completion) {
      return new InvokeNullableCallbackLambda(this.callback, completion);
   }

   @Override
   public final Object invoke(Object p1) {
      return ((InvokeNullableCallbackLambda) this.create((qo.e_2) p1)).invokeSuspend(mo.l_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ro.a_2 suspended = ro.a_2.COROUTINE_SUSPENDED;
      com.bumptech.glide.c_2.G1(result);
      mo.l_2 unit;
      if (this.callback != null) {
         this.callback.invoke();
         unit = mo.l_2.a;
      } else {
         unit = null;
      }
      return unit;
   }
}
