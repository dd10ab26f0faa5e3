/*
 * Continuation for ChatFragment.setupChatViewAsync: on resume it stores the result, sets the top
 * bit of state while keeping its lower bits, and calls setupChatViewAsync again with itself as the
 * continuation.
 */
package app.chat4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatPageContinuation extends ContinuationImpl {
   public ChatFragment host;
   public Object result;
   public int state;
   public final ChatFragment outer;

   public ChatPageContinuation(ChatFragment outer, Continuation continuation) {
      super(continuation);
      this.outer = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.state |= Integer.MIN_VALUE;
      return ChatFragment.setupChatViewAsync(this.outer, null, null, this);
   }
}
