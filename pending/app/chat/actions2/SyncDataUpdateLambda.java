package app.chat.actions2;

import app.util.BooleanUtil;
import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData;
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel;

/**
 * Passes Boolean.TRUE to the optional callback, then copies the two paging flags from data into
 * the view model's sync-data flow.
 */
public final class SyncDataUpdateLambda extends so.h_2 implements yo.p_2 {
   public final yo.l_2 callback;
   public final MessageSyncData data;
   public final ChatViewModel model;

   public SyncDataUpdateLambda(yo.l_2 callback, MessageSyncData data, ChatViewModel model, qo.e_2 completion) {
      super(2, completion);
      this.callback = callback;
      this.data = data;
      this.model = model;
   }

   @Override
   public final qo.e_2 create(Object value, qo.e_2 completion) {
      MessageSyncData data = this.data;
      ChatViewModel model = this.model;
      return new SyncDataUpdateLambda(this.callback, data, model, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      SyncDataUpdateLambda lambda = (SyncDataUpdateLambda) this.create((ip.x_2) p1, (qo.e_2) p2);
      mo.l_2 unit = mo.l_2.a;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ro.a_2 suspended = ro.a_2.COROUTINE_SUSPENDED;
      com.bumptech.glide.c_2.G1(result);
      // The callback runs before the flow update, so anything it triggers synchronously still
      // reads the old flags.
      if (this.callback != null) {
         this.callback.invoke(Boolean.TRUE);
      }

      // Null data leaves the flow untouched. The copy starts from the flow's current value, and
      // only the two flags come from data.
      if (this.data != null) {
         lp.h0_2 stateFlow = this.model.messagesSyncDataMutableStateFlow;
         MessageSyncData updated = ((MessageSyncData) ((lp.q0_2) this.model.messagesSyncDataMutableStateFlow).getValue())
               .copy(BooleanUtil.isTrue(this.data.getHasMoreDataAvailableAtBottom()),
               BooleanUtil.isTrue(this.data.isAllMessagesReceivedFromTop()));
         ((lp.q0_2) stateFlow).h(updated);
      }

      return mo.l_2.a;
   }
}
