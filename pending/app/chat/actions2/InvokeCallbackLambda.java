package app.chat.actions2;

/**
 * Runs a required callback. Unlike InvokeNullableCallbackLambda there is no null check, so a null
 * callback throws NullPointerException when the body runs.
 */
public final class InvokeCallbackLambda extends so.h_2 implements yo.p_2 {
   public final yo.a_2 callback;

   public InvokeCallbackLambda(yo.a_2 callback, qo.e_2 completion) {
      super(2, completion);
      this.callback = callback;
   }

   @Override
   public final qo.e_2 create(Object value, qo.e_2 completion) {
      return new InvokeCallbackLambda(this.callback, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      InvokeCallbackLambda lambda = (InvokeCallbackLambda) this.create((ip.x_2) p1, (qo.e_2) p2);
      mo.l_2 unit = mo.l_2.a;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ro.a_2 suspended = ro.a_2.COROUTINE_SUSPENDED;
      com.bumptech.glide.c_2.G1(result);
      this.callback.invoke();
      return mo.l_2.a;
   }
}
