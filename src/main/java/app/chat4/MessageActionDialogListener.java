/*
 * Dialog button listener that dismisses the dialog and opens the file picker for the held message
 * card. Each of its three kinds does this, and they differ only in null handling. Kind 0 skips
 * dismiss when the dialog is null, while the others call dismiss directly.
 */
package app.chat4;

import android.content.DialogInterface;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import kotlin.jvm.internal.Intrinsics;

public final class MessageActionDialogListener implements DialogInterface.OnClickListener {
    /**
     * Chooses the branch; all of them end in pickCardFiles with the same message.
     */
    public final int kind;
    public final ChatFragment fragment;
    public final Message message;

    public MessageActionDialogListener(ChatFragment chatFragment, Message message, int i) {
        this.kind = i;
        this.fragment = chatFragment;
        this.message = message;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        ChatFragment chatFragment = this.fragment;
        Message message = this.message;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(chatFragment, "$this_runCatching");
                // Only kind 0 tolerates a null dialog; kinds 1 and above would fail on dismiss.
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                // The picker opens after dismissal, so the dialog is already closing when it
                // appears.
                chatFragment.pickCardFiles(message);
                break;
            case 1:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                dialogInterface.dismiss();
                chatFragment.pickCardFiles(message);
                break;
            default:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                dialogInterface.dismiss();
                chatFragment.pickCardFiles(message);
                break;
        }
    }
}
