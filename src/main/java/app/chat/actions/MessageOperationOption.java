/*
 * Supplies the default MessageOperationData for each menu action as a no-argument function, which
 * MessageOperationData hands to LazyKt.lazy. The five shared instances differ only in kind, which
 * picks the action, its drawable and its string resource. Every record built here has a null
 * message; the clicked entry gets its message later through MessageOperationData.copy.
 */
package app.chat.actions;

import app.message.MessageAction;

import com.appsbunches.alreefstore.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MessageOperationOption extends Lambda implements Function0 {
  public static final MessageOperationOption COPY = new MessageOperationOption(0);
  public static final MessageOperationOption DELETE = new MessageOperationOption(1);
  public static final MessageOperationOption EDIT = new MessageOperationOption(2);
  public static final MessageOperationOption REPLY = new MessageOperationOption(3);
  public static final MessageOperationOption RETRY = new MessageOperationOption(4);

  public final int kind;

  /**
   * super(0) declares a function with no parameters, which matches Function0.
   */
  public MessageOperationOption(final int value) {
    super(0);
    this.kind = value;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        return createOperation();
      case 1:
        return createOperation();
      case 2:
        return createOperation();
      case 3:
        return createOperation();
      default:
        return createOperation();
    }
  }

  public final MessageOperationData createOperation() {
    // Kind 0 gives Copy, 1 Delete, 2 Edit and 3 Reply; any other value, 4 included, falls to
    // Retry.
    switch (this.kind) {
      case 0:
        return new MessageOperationData(MessageAction.Copy, R.drawable.ic_salesiq_copy, R.string.livechat_message_status_copy, null);
      case 1:
        return new MessageOperationData(MessageAction.Delete, R.drawable.ic_salesiq_delete, R.string.livechat_message_status_delete, null);
      case 2:
        return new MessageOperationData(MessageAction.Edit, R.drawable.ic_salesiq_edit, R.string.mobilisten_message_status_edit, null);
      case 3:
        return new MessageOperationData(MessageAction.Reply, R.drawable.ic_salesiq_reply, R.string.mobilisten_message_status_reply, null);
      default:
        return new MessageOperationData(MessageAction.Retry, R.drawable.salesiq_ic_resend, R.string.livechat_message_status_resend, null);
    }
  }
}
