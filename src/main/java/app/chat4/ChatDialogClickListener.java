/*
 * Handles a button press in one of several chat dialogs, picking its action from the integer type
 * fixed at construction and applying it to the given ChatFragment with one string. Depending on
 * type, the string is sent as a message (raw or masked), routed through form handling, put back
 * into the input box, used as a transcript email address, or reported as a visitor event. Each
 * case reads the host's chat, views and arguments at click time, not when the dialog was built.
 */
package app.chat4;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import chat.feedback.ChatScreenViews;
import app.chatapi.EmailTranscriptTask;
import availability.ChatAvailability;
import features.FeatureType;
import app.telemetry.VisitorEventTask;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.ArrayList;

import checks.Intrinsics;

public final class ChatDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 8 each have a case; any other value takes the
     * default path of consent plus sendUserText.
     */
    public final int type;
    public final ChatFragment host;
    /**
     * Its meaning depends on type: message text for most cases, the recipient address for 6, and
     * the value passed to VisitorEventTask for 8.
     */
    public final String text;

    public ChatDialogClickListener(int type, ChatFragment host, String text) {
        this.type = type;
        this.host = host;
        this.text = text;
    }

    /**
     * Shortcut for the email-transcript case. Type is fixed at 6, so text must be the recipient
     * address.
     */
    public ChatDialogClickListener(ChatFragment host, String text) {
        this.type = 6;
        this.text = text;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int type = this.type;
        String text = this.text;
        ChatFragment host = this.host;

        switch (type) {
            case 0: {
                int requestCode = ChatFragment.CHAT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(host, "this$0");
                Intrinsics.I(host.anchorView);
                host.grantGdprConsent();
                // When the Chat feature is unavailable, the form check is skipped and the text
                // goes to processUserText. Only an available chat whose form messages for its
                // department are not all received uses sendUserText. The department is null when
                // no chat is loaded.
                if (ChatAvailability.isAvailable(FeatureType.Chat)) {
                    ChatViewModel model = host.getChatViewModel();
                    SalesIQChat chat = host.chat;
                    // Forms still pending: hand the text over instead of sending it right away
                    if (!model.isAllFormMessagesReceived(chat != null ? chat.getDeptid() : null)) {
                        host.sendUserText(text);
                        return;
                    }
                }
                host.processUserText(text);
                return;
            }
            // Cases 1 and 3 clear the input box and send a masked copy of the text from
            // LiveChatUtil.getMaskedMessage. Cases 2 and 4 do the same with the unmodified text.
            // Each fails when chatViewHolder has not been set yet.
            case 1: {
                int requestCode = ChatFragment.CHAT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(host, "this$0");
                Intrinsics.checkNotNullParameter(text, "$enteredTextMessage");
                ChatScreenViews chatViewHolder = host.chatViewHolder;
                if (chatViewHolder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatViewHolder");
                    throw null;
                }
                chatViewHolder.messageInput.setText("");
                host.sendMessage(LiveChatUtil.getMaskedMessage(text), null);
                return;
            }
            case 2: {
                int requestCode = ChatFragment.CHAT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(host, "this$0");
                Intrinsics.checkNotNullParameter(text, "$enteredTextMessage");
                ChatScreenViews chatViewHolder = host.chatViewHolder;
                if (chatViewHolder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatViewHolder");
                    throw null;
                }
                chatViewHolder.messageInput.setText("");
                host.sendMessage(text, null);
                return;
            }
            case 3: {
                int requestCode = ChatFragment.CHAT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(host, "this$0");
                Intrinsics.checkNotNullParameter(text, "$enteredTextMessage");
                ChatScreenViews chatViewHolder = host.chatViewHolder;
                if (chatViewHolder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatViewHolder");
                    throw null;
                }
                chatViewHolder.messageInput.setText("");
                host.sendMessage(LiveChatUtil.getMaskedMessage(text), null);
                return;
            }
            case 4: {
                int requestCode = ChatFragment.CHAT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(host, "this$0");
                Intrinsics.checkNotNullParameter(text, "$enteredTextMessage");
                ChatScreenViews chatViewHolder = host.chatViewHolder;
                if (chatViewHolder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatViewHolder");
                    throw null;
                }
                chatViewHolder.messageInput.setText("");
                host.sendMessage(text, null);
                return;
            }
            case 5: {
                int requestCode = ChatFragment.CHAT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(host, "this$0");
                // Removes the is_from_start_chat key from the host's bundle, if there is one, so
                // later reads of that bundle no longer find it.
                Bundle arguments = host.c0;
                if (arguments != null) {
                    arguments.remove("is_from_start_chat");
                }
                // With no anchor view, the text is restored into the message box with the cursor
                // moved. Otherwise updateAnchorView(false) runs and the input is left untouched.
                if (host.anchorView == null) {
                    ChatScreenViews chatViewHolder = host.chatViewHolder;
                    if (chatViewHolder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("chatViewHolder");
                        throw null;
                    }
                    EditText messageInput = chatViewHolder.messageInput;
                    Intrinsics.checkNotNullExpressionValue(messageInput, "getMsgEditText(...)");
                    host.setTextAndMoveCursor(messageInput, text);
                } else {
                    host.updateAnchorView(false);
                }
                // Here the dialog is dismissed after the input is restored. Case 7 does the same
                // work but dismisses first.
                dialogInterface.dismiss();
                return;
            }
            case 6: {
                int requestCode = ChatFragment.CHAT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(text, "$emailID");
                Intrinsics.checkNotNullParameter(host, "this$0");
                // The transcript task takes a list of recipients, and this path always passes
                // exactly one address.
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add(text);
                SalesIQChat chatForId;
                SalesIQChat chatForVisitor;
                // Chat id and visitor id are both read from host.chat and are null when no chat is
                // loaded. The outcome goes to a ChatTransferCallback of type 1 on the host.
                new EmailTranscriptTask((chatForId = host.chat) != null ? chatForId.getChid() : null,
                        (chatForVisitor = host.chat) != null ? chatForVisitor.getVisitorid() : null, arrayList,
                        new ChatTransferCallback(1, host)).start();
                return;
            }
            case 7: {
                int requestCode = ChatFragment.CHAT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(host, "this$0");
                Bundle arguments = host.c0;
                if (arguments != null) {
                    arguments.remove("is_from_start_chat");
                }
                dialogInterface.dismiss();

                if (host.anchorView == null) {
                    ChatScreenViews chatViewHolder = host.chatViewHolder;
                    if (chatViewHolder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("chatViewHolder");
                        throw null;
                    }
                    EditText messageInput = chatViewHolder.messageInput;
                    Intrinsics.checkNotNullExpressionValue(messageInput, "getMsgEditText(...)");
                    host.setTextAndMoveCursor(messageInput, text);
                } else {
                    host.updateAnchorView(false);
                }
                return;
            }
            // Reports the text as a visitor event for the current visitor id, which is null
            // without a chat, with false as the third argument.
            case 8: {
                SalesIQChat chat;
                new VisitorEventTask((chat = host.chat) != null ? chat.getVisitorid() : null, text, false).start();
                return;
            }
            // Any other type, including negatives and values above 8, grants consent and hands the
            // text to sendUserText without the form check of case 0.
            default:
                Intrinsics.I(host.anchorView);
                host.grantGdprConsent();
                host.sendUserText(text);
                return;
        }
    }
}
