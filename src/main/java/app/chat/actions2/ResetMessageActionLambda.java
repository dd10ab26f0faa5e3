/*
 * Coroutine body that clears the chat's reply or edit state when the message being replied to or
 * edited is marked deleted. It walks the given messages in order and stops at the first one whose
 * unique id passes xo.a_2.g against the reply id or against the current edit message's id. If that
 * message's isDeleted passes xo.a_2.g against Boolean.TRUE, it calls resetMessageActionState. Both
 * state flows are read again for each message, and the body does not suspend.
 */
package app.chat.actions2;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel;

import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ResetMessageActionLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Scanned in iteration order, and only the first hit counts.
    */
   public final List messages;
   public final ChatViewModel model;

   public ResetMessageActionLambda(List messages, ChatViewModel model, Continuation completion) {
      super(2, completion);
      this.messages = messages;
      this.model = model;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new ResetMessageActionLambda(this.messages, this.model, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // Makes a new instance bound to the given continuation and runs it at once; invoke returns
      // Unit whatever the body returns.
      ResetMessageActionLambda lambda = (ResetMessageActionLambda) this.create((CoroutineScope) p1, (Continuation) p2);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      com.bumptech.glide.c_2.G1(result);
      Iterator iterator = this.messages.iterator();
      ChatViewModel viewModel = this.model;

      // Find the message currently being replied to or edited.
      Object found = null;
      while (iterator.hasNext()) {
         Object next = iterator.next();
         Message it = (Message) next;
         // The reply id is tried first; only when that check fails is the edit message's id tried.
         if (!xo.a_2.g(it.getUniqueID(), ((MutableStateFlow) viewModel.getReplyMessageUId()).getValue())) {
            String uniqueID = it.getUniqueID();
            Message editMessage = (Message) ((MutableStateFlow) viewModel.getCurrentEditMessage()).getValue();
            // With no edit message, editId stays null and is passed to xo.a_2.g as null.
            Object editId = null;
            if (editMessage != null) {
               editId = editMessage.getUniqueID();
            }
            if (!xo.a_2.g(uniqueID, editId)) {
               continue;
            }
         }
         // The first hit ends the scan, so later messages are never checked.
         found = next;
         break;
      }

      Message message = (Message) found;
      // No hit leaves found null, and then nothing is reset.
      if (message != null && xo.a_2.g(message.isDeleted(), Boolean.TRUE)) {
         viewModel.resetMessageActionState();
      }

      return Unit.INSTANCE;
   }
}
