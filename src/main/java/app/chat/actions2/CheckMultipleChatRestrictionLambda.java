/*
 * Coroutine body that returns the result of LiveChatUtil.checkMultipleChatRestriction() so the
 * check can run inside a coroutine scope; the body itself never suspends.
 */
package app.chat.actions2;

import com.zoho.livechat.android.utils.LiveChatUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CheckMultipleChatRestrictionLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * arity goes to SuspendLambda, and create always passes 2 to match the scope-and-continuation
    * invoke.
    */
   public CheckMultipleChatRestrictionLambda(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new CheckMultipleChatRestrictionLambda(2, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // Each invoke makes a new instance for the given continuation and runs the body at once.
      return ((CheckMultipleChatRestrictionLambda) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      com.bumptech.glide.c_2.G1(result);
      // The check's result becomes the coroutine's result unchanged.
      return LiveChatUtil.checkMultipleChatRestriction();
   }
}
