package app.chat.actions2;

/**
 * Same behaviour as NoopLambda: invoke always returns mo.l_2.a and keeps no state.
 */
public final class NoopLambdaTwo extends zo.i_2 implements yo.a_2 {
   public static final NoopLambdaTwo INSTANCE = new NoopLambdaTwo(0);

   public NoopLambdaTwo(int arity) {
      super(arity);
   }

   @Override
   public final Object invoke() {
      return mo.l_2.a;
   }
}
