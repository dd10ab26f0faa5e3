/*
 * Zero-argument function that has no side effects and always returns Unit, shared through the
 * single INSTANCE.
 */
package app.chat.actions2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoopLambda extends Lambda implements Function0 {
   public static final NoopLambda INSTANCE = new NoopLambda(0);

   public NoopLambda(int arity) {
      super(arity);
   }

   @Override
   public final Object invoke() {
      return Unit.INSTANCE;
   }
}
