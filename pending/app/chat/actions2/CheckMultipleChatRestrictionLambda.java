package app.chat.actions2;

import com.zoho.livechat.android.utils.LiveChatUtil;

/**
 * Coroutine body whose result is whatever LiveChatUtil.checkMultipleChatRestriction() returns.
 */
public final class CheckMultipleChatRestrictionLambda extends so.h_2 implements yo.p_2 {
   public CheckMultipleChatRestrictionLambda(int arity, qo.e_2 completion) {
      super(arity, completion);
   }

   @Override
   public final qo.e_2 create(Object value, qo.e_2 completion) {
      return new CheckMultipleChatRestrictionLambda(2, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      return ((CheckMultipleChatRestrictionLambda) this.create((ip.x_2) p1, (qo.e_2) p2)).invokeSuspend(mo.l_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ro.a_2 suspended = ro.a_2.COROUTINE_SUSPENDED;
      com.bumptech.glide.c_2.G1(result);
      return LiveChatUtil.checkMultipleChatRestriction();
   }
}
