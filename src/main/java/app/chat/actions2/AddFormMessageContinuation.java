/*
 * Continuation for ChatViewModel.addFormMessage: when the suspended call resumes, invokeSuspend
 * stores the resumed value and calls addFormMessage again with this object as its continuation.
 */
package app.chat.actions2;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;

public final class AddFormMessageContinuation extends ContinuationImpl {
   /**
    * Set on each resume to the value the coroutine resumed with.
    */
   public Object result;
   public int label;
   public final ChatViewModel model;
   /**
    * chat, formCallback and chatViewModel are public and are never read or written inside this
    * class.
    */
   public SalesIQChat chat;
   public Function0 formCallback;
   public ChatViewModel chatViewModel;

   public AddFormMessageContinuation(ChatViewModel model, Continuation completion) {
      super(completion);
      this.model = model;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // Flag the continuation as resumed before re-entering the suspend function.
      this.label |= Integer.MIN_VALUE;
      // Returns what addFormMessage returns, which is the suspension marker if it suspends again.
      return this.model.addFormMessage(null, null, false, null, this);
   }
}
