/*
 * Cancel listener that puts text back into the chat's message input when a dialog is cancelled.
 * Each kind behaves the same. When the fragment's anchorView is null, the stored text goes into
 * the input through setTextAndMoveCursor; otherwise nothing happens. The default kind also
 * requires the text to be non-null.
 */
package app.chat4;

import android.content.DialogInterface;
import android.widget.EditText;

import chat.feedback.ChatScreenViews;

import kotlin.jvm.internal.Intrinsics;

public final class MessageDraftCancelListener implements DialogInterface.OnCancelListener {
    /**
     * Selects a branch; kinds 0, 1 and others restore text the same way.
     */
    public final int kind;
    public final ChatFragment this$0;
    /**
     * Text put back into the message input on cancel; only the default kind rejects null.
     */
    public final String $text;

    public MessageDraftCancelListener(int i, ChatFragment chatFragment, String str) {
        this.kind = i;
        this.this$0 = chatFragment;
        this.$text = str;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        ChatFragment chatFragment = this.this$0;
        String str = this.$text;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                // A non-null anchorView means the text is not restored. chatViewHolder must
                // already be assigned, or an uninitialized-property exception is thrown.
                if (chatFragment.anchorView == null) {
                    ChatScreenViews chatScreenViews = chatFragment.chatViewHolder;
                    if (chatScreenViews == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("chatViewHolder");
                        throw null;
                    }
                    EditText editText = chatScreenViews.messageInput;
                    Intrinsics.checkNotNullExpressionValue(editText, "getMsgEditText(...)");
                    // Replaces the input's content with the saved text and moves the cursor, as
                    // the method name describes.
                    chatFragment.setTextAndMoveCursor(editText, str);
                    break;
                }
                break;
            case 1:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                if (chatFragment.anchorView == null) {
                    ChatScreenViews chatScreenViews2 = chatFragment.chatViewHolder;
                    if (chatScreenViews2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("chatViewHolder");
                        throw null;
                    }
                    EditText editText2 = chatScreenViews2.messageInput;
                    Intrinsics.checkNotNullExpressionValue(editText2, "getMsgEditText(...)");
                    chatFragment.setTextAndMoveCursor(editText2, str);
                    break;
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                // Only this branch checks the text, so a null text here throws before the input is
                // touched.
                Intrinsics.checkNotNullParameter(str, "$message");
                if (chatFragment.anchorView == null) {
                    ChatScreenViews chatScreenViews3 = chatFragment.chatViewHolder;
                    if (chatScreenViews3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("chatViewHolder");
                        throw null;
                    }
                    EditText editText3 = chatScreenViews3.messageInput;
                    Intrinsics.checkNotNullExpressionValue(editText3, "getMsgEditText(...)");
                    chatFragment.setTextAndMoveCursor(editText3, str);
                    break;
                }
                break;
        }
    }
}
