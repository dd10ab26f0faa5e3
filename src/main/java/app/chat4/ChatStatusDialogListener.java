/*
 * Dialog button listener with two behaviours, chosen by which constructor built it. Kind 0 records
 * consent and sends the chat's proactive question. Kind 1 marks the held chat with status 7,
 * empties its question, syncs the fragment's chat and dismisses the dialog.
 */
package app.chat4;

import android.content.DialogInterface;

import com.zoho.livechat.android.models.SalesIQChat;

import livechat.startup.ChatEventUtil;

import kotlin.jvm.internal.Intrinsics;

public final class ChatStatusDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final SalesIQChat chat;
    public final ChatFragment this$0;

    /**
     * Argument order alone picks the kind: chat first gives kind 1, the reset branch.
     */
    public ChatStatusDialogListener(SalesIQChat salesIQChat, ChatFragment chatFragment) {
        this.kind = 1;
        this.chat = salesIQChat;
        this.this$0 = chatFragment;
    }

    /**
     * Fragment first gives kind 0, the consent and send branch.
     */
    public ChatStatusDialogListener(ChatFragment chatFragment, SalesIQChat salesIQChat) {
        this.kind = 0;
        this.this$0 = chatFragment;
        this.chat = salesIQChat;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        ChatFragment chatFragment = this.this$0;
        SalesIQChat salesIQChat = this.chat;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                // Consent is recorded before the question is sent, and the held chat is passed on
                // without a null check.
                chatFragment.grantGdprConsent();
                ChatFragment.sendProactiveQuestion(salesIQChat);
                break;
            default:
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                if (salesIQChat != null) {
                    // Status and question change only on a non-null chat. The sync that follows
                    // always runs and uses the fragment's own chat field, not this listener's
                    // chat.
                    salesIQChat.setStatus(7);
                }
                if (salesIQChat != null) {
                    salesIQChat.setQuestion("");
                }
                ChatEventUtil.INSTANCE.syncConversation(chatFragment.chat);
                dialogInterface.dismiss();
                break;
        }
    }
}
