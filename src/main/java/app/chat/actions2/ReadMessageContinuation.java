/*
 * Continuation for ChatViewModel.readMessage; each resume stores the value in result and calls
 * readMessage again with this object.
 */
package app.chat.actions2;

import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadMessageContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final ChatViewModel model;
   /**
    * chatViewModel and messageId are public and are never read inside this class.
    */
   public ChatViewModel chatViewModel;
   public String messageId;

   public ReadMessageContinuation(ChatViewModel model, Continuation completion) {
      super(completion);
      this.model = model;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // Flag the continuation as resumed before re-entering the suspend function.
      this.label |= Integer.MIN_VALUE;
      // readMessage's return value, or the suspension marker, is passed back unchanged.
      return this.model.readMessage(null, null, this);
   }
}
