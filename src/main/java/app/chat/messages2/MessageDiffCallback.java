/*
 * Tells RecyclerView's DiffUtil how an old and a new list of Message objects line up.
 * areItemsTheSame pairs rows by id and alignment, with an extra rule around LoadMore rows.
 * areContentsTheSame and getChangePayload both start from the shared field comparison in
 * areMessagesContentEqual. getChangePayload returns a payload tagged with a MessageChangePayload,
 * or null when the row must be rebound in full. Every field read is null-guarded, so list entries
 * may be null: two nulls compare equal, while a null and a non-null message never do.
 */
package app.chat.messages2;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.Result.Failure;

import androidx.recyclerview.widget.DiffUtil;

import app.message.MessageType;

import kotlin.jvm.internal.Intrinsics;

public final class MessageDiffCallback extends DiffUtil.Callback {
    public final List newData;
    public final List oldData;

    /**
     * oldData must be non-null. newData is stored as given and later read through size and get, so
     * it must be non-null too.
     */
    public MessageDiffCallback(List list, ArrayList arrayList) {
        Intrinsics.checkNotNullParameter(list, "oldData");
        this.oldData = list;
        this.newData = arrayList;
    }

    /**
     * Checks the fields that decide how a message looks, in order, and stops at the first
     * difference. The message type is compared with == rather than equals.
     */
    public static boolean areMessagesContentEqual(Message message, Message message2) {
        boolean z = false;
        if (Intrinsics.areEqual(message != null ? message.getContent() : null, message2 != null ? message2.getContent() : null)
                && Intrinsics.areEqual(message != null ? message.getAttachment() : null, message2 != null ? message2.getAttachment() : null)
                && (message != null ? message.getMessageType() : null) == (message2 != null ? message2.getMessageType() : null)
                && Intrinsics.areEqual(message != null ? message.isTyping() : null, message2 != null ? message2.isTyping() : null)
                && Intrinsics.areEqual(message != null ? message.getInfoMessage() : null, message2 != null ? message2.getInfoMessage() : null)
                && Intrinsics.areEqual(message != null ? message.getExtras() : null, message2 != null ? message2.getExtras() : null)) {
            Message.Extras extras;
            Long localFileSize = (message != null && (extras = message.getExtras()) != null) ? extras.getLocalFileSize() : null;
            Message.Extras extras2;
            Long localFileSize2 = (message2 != null && (extras2 = message2.getExtras()) != null) ? extras2.getLocalFileSize() : null;
            // previousMessageTime is boxed only for a non-null message, so a null message against
            // a non-null one always fails here, whatever matched before.
            if (Intrinsics.areEqual(localFileSize, localFileSize2)
                    && Intrinsics.areEqual(message != null ? Long.valueOf(message.getPreviousMessageTime()) : null, message2 != null ? Long.valueOf(message2.getPreviousMessageTime()) : null)) {
                Message.Meta meta;
                Boolean hideInput = (message != null && (meta = message.getMeta()) != null) ? meta.getHideInput() : null;
                Message.Meta meta2;
                Boolean hideInput2 = (message2 != null && (meta2 = message2.getMeta()) != null) ? meta2.getHideInput() : null;
                if (Intrinsics.areEqual(hideInput, hideInput2)
                        && Intrinsics.areEqual(message != null ? message.getTimeDifferenceContent() : null, message2 != null ? message2.getTimeDifferenceContent() : null)
                        && Intrinsics.areEqual(message != null ? message.getComment() : null, message2 != null ? message2.getComment() : null)) {
                    String comment = message != null ? message.getComment() : null;
                    boolean isCommentEmpty = comment == null || comment.length() == 0;
                    String comment2 = message2 != null ? message2.getComment() : null;
                    boolean isCommentEmpty2 = comment2 == null || comment2.length() == 0;
                    if (isCommentEmpty == isCommentEmpty2
                            && Intrinsics.areEqual(message != null ? message.getConsecutiveDeletedCount() : null, message2 != null ? message2.getConsecutiveDeletedCount() : null)
                            && Intrinsics.areEqual(message != null ? Boolean.valueOf(message.getCanShowSenderAvatar()) : null, message2 != null ? Boolean.valueOf(message2.getCanShowSenderAvatar()) : null)
                            && Intrinsics.areEqual(message != null ? Boolean.valueOf(message.getCanShowSenderName()) : null, message2 != null ? Boolean.valueOf(message2.getCanShowSenderName()) : null)) {
                        z = true;
                    }
                }
            }
        }
        return z;
    }

    @Override // n4.DiffUtilCallback
    public final boolean areContentsTheSame(int i, int i2) {
        // Adds status, read, edited, deleted, display name and the last-message flag to the shared
        // fields, so a change in any of them marks the row as changed.
        Message message = (Message) this.oldData.get(i);
        Message message2 = (Message) this.newData.get(i2);
        return areMessagesContentEqual(message, message2)
                && ((message != null ? message.getStatus() : null) == (message2 != null ? message2.getStatus() : null)
                && Intrinsics.areEqual(message != null ? message.isRead() : null, message2 != null ? message2.isRead() : null)
                && Intrinsics.areEqual(message != null ? message.isEdited() : null, message2 != null ? message2.isEdited() : null)
                && Intrinsics.areEqual(message != null ? message.isDeleted() : null, message2 != null ? message2.isDeleted() : null)
                && Intrinsics.areEqual(message != null ? message.getDisplayName() : null, message2 != null ? message2.getDisplayName() : null)
                && Intrinsics.areEqual(message != null ? Boolean.valueOf(message.isLastMessage()) : null, message2 != null ? Boolean.valueOf(message2.isLastMessage()) : null)
                && Intrinsics.areEqual(message != null ? message.getContent() : null, message2 != null ? message2.getContent() : null));
    }

    @Override // n4.DiffUtilCallback
    public final boolean areItemsTheSame(int i, int i2) {
        boolean z;
        List list = this.oldData;
        Message message = (Message) list.get(i);
        Message message2 = (Message) this.newData.get(i2);
        // Matching ids come first. Two null ids, or two null entries, pass this check.
        if (Intrinsics.areEqual(message != null ? message.getId() : null, message2 != null ? message2.getId() : null)) {
            // The previous index is clamped at 0, so for the first row the "previous" item is the
            // row itself. Example: old [LoadMore, A] against new [A] at i=1, i2=0 finds LoadMore
            // before A in the old list but A itself in the new one, so A is reported as a
            // different item.
            int i3 = i - 1;
            if (i3 < 0) {
                i3 = 0;
            }
            // Neighbouring items are looked up leniently; a missing one counts as null
            Object previousOld;
            try {
                previousOld = (Message) list.get(i3);
            } catch (Throwable th) {
                previousOld = com.bumptech.glide.c_2.c0(th);
            }
            Message previousOldMessage = (Message) (previousOld instanceof Failure ? null : previousOld);
            // A null previous old item is not LoadMore, so the new-list check is skipped and only
            // alignment decides.
            if ((previousOldMessage != null ? previousOldMessage.getMessageType() : null) == MessageType.LoadMore) {
                int i4 = i2 - 1;
                if (i4 < 0) {
                    i4 = 0;
                }
                Object previousNew;
                try {
                    previousNew = (Message) this.newData.get(i4);
                } catch (Throwable th) {
                    previousNew = com.bumptech.glide.c_2.c0(th);
                }
                Message previousNewMessage = (Message) (previousNew instanceof Failure ? null : previousNew);
                // When the old row followed a LoadMore row, the new row must follow one too.
                // Otherwise DiffUtil treats them as different items and removes and inserts the
                // row instead of updating it.
                if ((previousNewMessage != null ? previousNewMessage.getMessageType() : null) != MessageType.LoadMore) {
                    return false;
                }
            }
            // Even with equal ids, a change in isRightAligned makes the two different items.
            if (Intrinsics.areEqual(message != null ? Boolean.valueOf(message.isRightAligned()) : null, message2 != null ? Boolean.valueOf(message2.isRightAligned()) : null)) {
                z = true;
                return z;
            }
        }
        z = false;
        return z;
    }

    @Override // n4.DiffUtilCallback
    public final Object getChangePayload(int i, int i2) {
        // DiffUtil calls this for pairs that are the same item but differ in contents. A null on
        // either side, or a difference in the shared fields, returns null, which DiffUtil treats
        // as a full rebind with no payload.
        Message message = (Message) this.oldData.get(i);
        Message message2 = (Message) this.newData.get(i2);
        if (message != null && message2 != null && areMessagesContentEqual(message, message2)) {
            // A difference in read state or status takes precedence over every later check and
            // yields StatusChange.
            if (Intrinsics.areEqual(message.isRead(), message2.isRead()) && message.getStatus() == message2.getStatus()) {
                if (!Intrinsics.areEqual(message.getContent(), message2.getContent())) {
                    LiveChatUtil.log("MessageStatus payload edited sent");
                    return com.bumptech.glide.d_2.o0(MessageChangePayload.MessageEdited, message2.getContent());
                }
                if (!Intrinsics.areEqual(message.getComment(), message2.getComment())) {
                    LiveChatUtil.log("MessageStatus payload comment edited sent");
                    return com.bumptech.glide.d_2.o0(MessageChangePayload.CommentEdited, message2.getComment());
                }
                // With read state and status unchanged, a flip of the last-message flag yields
                // LastMessageChange, with no extra value.
                if (message.isLastMessage() != message2.isLastMessage()) {
                    LiveChatUtil.log("MessageStatus payload last message sent");
                    return com.bumptech.glide.d_2.n0(MessageChangePayload.LastMessageChange);
                }
                if (!Intrinsics.areEqual(message.getConsecutiveDeletedCount(), message2.getConsecutiveDeletedCount())) {
                    LiveChatUtil.log("MessageStatus payload deleted message sent " + message.getConsecutiveDeletedCount()
                            + " " + message2.getConsecutiveDeletedCount());
                    return com.bumptech.glide.d_2.n0(MessageChangePayload.MessageDeleted);
                }
            } else {
                LiveChatUtil.log("MessageStatus payload status " + message.getStatus() + " " + message2.getStatus());
                return com.bumptech.glide.d_2.n0(MessageChangePayload.StatusChange);
            }
        }
        // Any other difference, such as a changed display name or edited flag, falls through to
        // null and a full rebind.
        return null;
    }

    @Override // n4.DiffUtilCallback
    public final int getNewListSize() {
        // DiffUtil takes the two sizes as the ranges of the i and i2 indexes it passes to the
        // callbacks above.
        return this.newData.size();
    }

    @Override // n4.DiffUtilCallback
    public final int getOldListSize() {
        return this.oldData.size();
    }
}
