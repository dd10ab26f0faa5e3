package app.chat.actions2;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel;

import java.util.Iterator;
import java.util.List;

/**
 * Clears the reply or edit action state when the message it targets is marked deleted in the given
 * list.
 */
public final class ResetMessageActionLambda extends so.h_2 implements yo.p_2 {
   public final List messages;
   public final ChatViewModel model;

   public ResetMessageActionLambda(List messages, ChatViewModel model, qo.e_2 completion) {
      super(2, completion);
      this.messages = messages;
      this.model = model;
   }

   @Override
   public final qo.e_2 create(Object value, qo.e_2 completion) {
      return new ResetMessageActionLambda(this.messages, this.model, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      ResetMessageActionLambda lambda = (ResetMessageActionLambda) this.create((ip.x_2) p1, (qo.e_2) p2);
      mo.l_2 unit = mo.l_2.a;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ro.a_2 suspended = ro.a_2.COROUTINE_SUSPENDED;
      com.bumptech.glide.c_2.G1(result);
      Iterator iterator = this.messages.iterator();
      ChatViewModel viewModel = this.model;

      // Find the message currently being replied to or edited.
      Object found = null;
      // Only the first message matching either the reply id or the edit id is checked. If both are
      // set, list order decides which one counts.
      while (iterator.hasNext()) {
         Object next = iterator.next();
         Message it = (Message) next;
         if (!xo.a_2.g(it.getUniqueID(), ((lp.q0_2) viewModel.getReplyMessageUId()).getValue())) {
            String uniqueID = it.getUniqueID();
            // Both target ids are re-read from the view model on every iteration. With no current
            // edit message, the edit id is null.
            Message editMessage = (Message) ((lp.q0_2) viewModel.getCurrentEditMessage()).getValue();
            Object editId = null;
            if (editMessage != null) {
               editId = editMessage.getUniqueID();
            }
            if (!xo.a_2.g(uniqueID, editId)) {
               continue;
            }
         }
         found = next;
         break;
      }

      Message message = (Message) found;
      // No match, or a match not flagged deleted, leaves the action state as it is.
      if (message != null && xo.a_2.g(message.isDeleted(), Boolean.TRUE)) {
         viewModel.resetMessageActionState();
      }

      return mo.l_2.a;
   }
}
