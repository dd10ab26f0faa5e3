package app.chat.actions2;

/**
 * Passes Boolean.FALSE to the optional callback.
 */
public final class CallbackFalseLambda extends so.h_2 implements yo.p_2 {
   public final yo.l_2 callback;

   public CallbackFalseLambda(yo.l_2 callback, qo.e_2 completion) {
      super(2, completion);
      this.callback = callback;
   }

   @Override
   public final qo.e_2 create(Object value, qo.e_2 completion) {
      return new CallbackFalseLambda(this.callback, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((CallbackFalseLambda) this.create((ip.x_2) p1, (qo.e_2) p2)).invokeSuspend(mo.l_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ro.a_2 suspended = ro.a_2.COROUTINE_SUSPENDED;
      com.bumptech.glide.c_2.G1(result);
      // Returns null when there is no callback and mo.l_2.a otherwise, so a skipped report can be
      // told apart from a delivered one.
      mo.l_2 unit;
      if (this.callback != null) {
         this.callback.invoke(Boolean.FALSE);
         unit = mo.l_2.a;
      } else {
         unit = null;
      }
      return unit;
   }
}
