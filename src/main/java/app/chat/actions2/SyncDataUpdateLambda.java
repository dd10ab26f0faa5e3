/*
 * Coroutine body that reports success to an optional callback and then writes paging flags from a
 * MessageSyncData into the view model's sync-data state flow. The callback gets Boolean.TRUE
 * before the flow is touched. With null data only the callback runs, and with a null callback only
 * the flow is updated.
 */
package app.chat.actions2;

import utils.StringUtils;
import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData;
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SyncDataUpdateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Optional; when set, it gets TRUE once per run.
    */
   public final Function1 callback;
   /**
    * Optional source of the two flags; null leaves the flow's value unchanged.
    */
   public final MessageSyncData data;
   public final ChatViewModel model;

   public SyncDataUpdateLambda(Function1 callback, MessageSyncData data, ChatViewModel model, Continuation completion) {
      super(2, completion);
      this.callback = callback;
      this.data = data;
      this.model = model;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      MessageSyncData data = this.data;
      ChatViewModel model = this.model;
      // Each run gets its own copy with the same callback, data and view model.
      return new SyncDataUpdateLambda(this.callback, data, model, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // Makes a new instance for the given continuation and runs it at once; invoke always returns
      // Unit.
      SyncDataUpdateLambda lambda = (SyncDataUpdateLambda) this.create((CoroutineScope) p1, (Continuation) p2);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      com.bumptech.glide.c_2.G1(result);
      if (this.callback != null) {
         this.callback.invoke(Boolean.TRUE);
      }

      if (this.data != null) {
         MutableStateFlow stateFlow = this.model.messagesSyncDataMutableStateFlow;
         // Takes the flow's current value and calls copy with the bottom flag first and the top
         // flag second, each passed through StringUtils.isTrue, then sets that copy as the new
         // value.
         MessageSyncData updated = ((MessageSyncData) ((MutableStateFlow) this.model.messagesSyncDataMutableStateFlow).getValue())
               .copy(StringUtils.isTrue(this.data.getHasMoreDataAvailableAtBottom()),
               StringUtils.isTrue(this.data.isAllMessagesReceivedFromTop()));
         ((MutableStateFlow) stateFlow).setValue(updated);
      }

      return Unit.INSTANCE;
   }
}
