/*
 * Zero-argument function with no side effects that always returns Unit, shared through its single
 * INSTANCE.
 */
package app.chat.actions2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoopLambdaTwo extends Lambda implements Function0 {
   public static final NoopLambdaTwo INSTANCE = new NoopLambdaTwo(0);

   public NoopLambdaTwo(int arity) {
      super(arity);
   }

   @Override
   public final Object invoke() {
      return Unit.INSTANCE;
   }
}
