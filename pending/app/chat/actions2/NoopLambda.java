package app.chat.actions2;

/**
 * Shared zero-arity function. invoke keeps no state and always returns mo.l_2.a.
 */
public final class NoopLambda extends zo.i_2 implements yo.a_2 {
   public static final NoopLambda INSTANCE = new NoopLambda(0);

   public NoopLambda(int arity) {
      super(arity);
   }

   @Override
   public final Object invoke() {
      return mo.l_2.a;
   }
}
