/*
 * Describes one entry of a message action menu: the action, its icon and label resource ids, and
 * the message it applies to. Five shared defaults (copy, edit, reply, delete, retry) are built
 * lazily by MessageOperationOption, each with a null message. When a row is clicked, copy makes a
 * new record that keeps the default's action, icon and label and sets the real message. equals and
 * hashCode cover all four fields, and the message may be null in both.
 */
package app.chat.actions;

import app.message.MessageAction;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class MessageOperationData {
  /**
   * Each Lazy runs its MessageOperationOption on the first getValue and then keeps returning that
   * same MessageOperationData.
   */
  public static final Lazy copyOption;
  public static final Lazy deleteOption;
  public static final Lazy editOption;
  public static final Lazy retryOption;
  public static final Lazy replyOption;

  static {
    copyOption = LazyKt.lazy(MessageOperationOption.COPY);
    editOption = LazyKt.lazy(MessageOperationOption.EDIT);
    replyOption = LazyKt.lazy(MessageOperationOption.REPLY);
    deleteOption = LazyKt.lazy(MessageOperationOption.DELETE);
    retryOption = LazyKt.lazy(MessageOperationOption.RETRY);
  }

  public final MessageAction messageAction;
  public final Message message;
  public final int imageResourceId;
  public final int stringResourceId;

  /**
   * messageOperation must not be null, or Intrinsics throws; message may be null, as every lazily
   * built default passes.
   */
  public MessageOperationData(final MessageAction messageOperation, final int messageOperationImageResourceId, final int messageOperationStringResourceId, final Message message) {
    Intrinsics.checkNotNullParameter(messageOperation, "messageAction");
    this.messageAction = messageOperation;
    this.imageResourceId = messageOperationImageResourceId;
    this.stringResourceId = messageOperationStringResourceId;
    this.message = message;
  }

  /**
   * The last argument is a bit mask that picks which fields come from the source: 1 keeps
   * messageAction (otherwise null, which the not-null check below rejects, so callers must set
   * it), 2 keeps imageResourceId (otherwise 0), 4 keeps stringResourceId (otherwise
   * newStringResourceId), 8 keeps message (otherwise the message argument). Example: mask 7 =
   * 1+2+4 keeps action, icon and label and takes the given message, which is how the menu click
   * uses it.
   */
  public static MessageOperationData copy(final MessageOperationData messageOperationData, final int newStringResourceId, final Message message, final int messageOperationStringResourceId) {
    final int default1 = messageOperationStringResourceId & 1;
    final MessageAction messageAction = default1 != 0 ? messageOperationData.messageAction : null;
    final int default2 = messageOperationStringResourceId & 2;
    final int messageOperationImageResourceId = default2 != 0 ? messageOperationData.imageResourceId : 0;
    final int default3 = messageOperationStringResourceId & 4;
    final int messageOperationStringResourceId2 = default3 != 0 ? messageOperationData.stringResourceId : newStringResourceId;
    final int default4 = messageOperationStringResourceId & 8;
    final Message fixedLengthSteple = default4 != 0 ? messageOperationData.message : message;
    // getClass throws NullPointerException for a null source, even when the mask reads none of its
    // fields.
    messageOperationData.getClass();
    Intrinsics.checkNotNullParameter(messageAction, "messageAction");
    return new MessageOperationData(messageAction, messageOperationImageResourceId, messageOperationStringResourceId2, fixedLengthSteple);
  }

  @Override
  public final boolean equals(final Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof MessageOperationData)) {
      return false;
    } else {
      final MessageOperationData messageOperationData = (MessageOperationData) other;
      final MessageAction otherAction = messageOperationData.messageAction;
      if (this.messageAction != otherAction) {
        return false;
      } else if (this.imageResourceId != messageOperationData.imageResourceId) {
        return false;
      } else if (this.stringResourceId != messageOperationData.stringResourceId) {
        return false;
      } else {
        return Intrinsics.areEqual(this.message, messageOperationData.message);
      }
    }
  }

  @Override
  public final int hashCode() {
    // The action's hash times 31 is passed with each resource id and 31 to un.f_2.k, and the
    // message hash is added last, using 0 for a null message so a record without a message still
    // hashes.
    int result = this.messageAction.hashCode() * 31;
    result = un.f_2.k(this.imageResourceId, result, 31);
    result = un.f_2.k(this.stringResourceId, result, 31);
    final Message currentMessage = this.message;
    return result + (currentMessage == null ? 0 : currentMessage.hashCode());
  }

  @Override
  public final String toString() {
    return "MessageOperationData(messageAction=" + this.messageAction + ", imageResourceId=" + this.imageResourceId + ", messageOperationStringResourceId=" + this.stringResourceId + ", message=" + this.message + ")";
  }
}
