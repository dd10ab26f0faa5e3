/*
 * Coroutine body that puts a received list of transfer progress entries into the view model's
 * messageDataTransferProgressMutableStateFlow, which RepositoryFactoryLambda exposes read-only for
 * index 23.
 */
package app.chat.actions2;

import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class TransferProgressUpdateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Set by create on the new copy; holds the list for that one run.
    */
   public Object items;
   public final ChatViewModel viewModel;

   public TransferProgressUpdateLambda(ChatViewModel viewModel, Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation create(Object items, Continuation completion) {
      TransferProgressUpdateLambda lambda = new TransferProgressUpdateLambda(this.viewModel, completion);
      lambda.items = items;
      return lambda;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // The first argument must be a List, or the cast throws ClassCastException.
      TransferProgressUpdateLambda lambda = (TransferProgressUpdateLambda) this.create((List) p1, (Continuation) p2);
      Unit unit = Unit.INSTANCE;
      // The body's return value is dropped, so invoke always returns Unit.
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      com.bumptech.glide.c_2.G1(result);
      // The whole list replaces the flow's value; as with any StateFlow, collectors are not
      // notified when the new list equals the current one.
      List items = (List) this.items;
      ((MutableStateFlow) this.viewModel.messageDataTransferProgressMutableStateFlow).setValue(items);
      return Unit.INSTANCE;
   }
}
