package app.chat.actions2;

import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel;

import java.util.List;

/**
 * Collector body that publishes each emitted progress list to
 * messageDataTransferProgressMutableStateFlow, the flow that RepositoryFactoryLambda index 23
 * wraps.
 */
public final class TransferProgressUpdateLambda extends so.h_2 implements yo.p_2 {
   public Object items;
   public final ChatViewModel viewModel;

   public TransferProgressUpdateLambda(ChatViewModel viewModel, qo.e_2 completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final qo.e_2 create(Object items, qo.e_2 completion) {
      TransferProgressUpdateLambda lambda = new TransferProgressUpdateLambda(this.viewModel, completion);
      lambda.items = items;
      return lambda;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // A new instance per call keeps each list in its own items field. invoke ignores what
      // invokeSuspend returns.
      TransferProgressUpdateLambda lambda = (TransferProgressUpdateLambda) this.create((List) p1, (qo.e_2) p2);
      mo.l_2 unit = mo.l_2.a;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ro.a_2 suspended = ro.a_2.COROUTINE_SUSPENDED;
      com.bumptech.glide.c_2.G1(result);
      List items = (List) this.items;
      ((lp.q0_2) this.viewModel.messageDataTransferProgressMutableStateFlow).h(items);
      return mo.l_2.a;
   }
}
