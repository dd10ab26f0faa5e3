/*
 * Switches the chat input into a waiting or answer-ready state when a bot message arrives, then
 * always refreshes the input layout. A pending meta action clears the input and shows the
 * pending-wait hint. Otherwise, an input card with a non-null type clears the input and shows the
 * bot input hint. In both branches the fragment's draft is saved before the text is cleared. The
 * fragment's view holder must already be set, or Kotlin's uninitialized-property exception is
 * thrown.
 */
package app.chat4;

import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import app.message.MessageType;
import chat.feedback.ChatScreenViews;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BotInputStateHandler extends Lambda implements Function1 {
    public final ChatFragment fragment;

    public BotInputStateHandler(ChatFragment tempThis) {
        super(1);
        this.fragment = tempThis;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument may be null. Every meta lookup below guards for that, so a null message
        // goes straight to the layout refresh.
        Message tempMessage2 = (Message) obj;
        Message.Meta tempMeta = tempMessage2 != null ? tempMessage2.getMeta() : null;
        ChatFragment tempThis3 = fragment;
        if (tempMeta != null) {
            Message.Meta tempMeta2 = tempMessage2 != null ? tempMessage2.getMeta() : null;
            // gp.j_2.M0 is given the literal "pending" and the action, which is null when the meta
            // has none. This branch takes precedence over any input card on the same message.
            if (gp.j_2.M0("pending", tempMeta2 != null ? tempMeta2.getAction() : null)) {
                int chatRequestCode = ChatFragment.CHAT_REQUEST_CODE;
                // The draft is saved before setText(""), so it still sees what was typed.
                tempThis3.saveChatDraft();
                ChatScreenViews tempChatViewHolder = tempThis3.chatViewHolder;
                if (tempChatViewHolder != null) {
                    tempChatViewHolder.messageInput.setText("");
                    ChatScreenViews tempChatViewHolder2 = tempThis3.chatViewHolder;
                    if (tempChatViewHolder2 != null) {
                        tempChatViewHolder2.messageInput.setHint(R.string.livechat_bot_action_pending_wait);
                    } else {
                        // Reached when chatViewHolder is an unset Kotlin lateinit property: this
                        // call throws, so throw null is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("chatViewHolder");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("chatViewHolder");
                    throw null;
                }
            } else {
                Message.Meta tempMeta3 = tempMessage2 != null ? tempMessage2.getMeta() : null;
                if ((tempMeta3 != null ? tempMeta3.getInputCard() : null) != null) {
                    Message.Meta tempMeta4 = tempMessage2 != null ? tempMessage2.getMeta() : null;
                    Message.Meta.InputCard inputCard = tempMeta4 != null ? tempMeta4.getInputCard() : null;
                    Object inputType = inputCard != null ? inputCard.getType() : null;
                    // A card whose type is null leaves the input text and hint as they were.
                    if (inputType != null) {
                        int chatRequestCode2 = ChatFragment.CHAT_REQUEST_CODE;
                        tempThis3.saveChatDraft();
                        ChatScreenViews tempChatViewHolder3 = tempThis3.chatViewHolder;
                        if (tempChatViewHolder3 != null) {
                            tempChatViewHolder3.messageInput.setText("");
                            ChatScreenViews tempChatViewHolder4 = tempThis3.chatViewHolder;
                            if (tempChatViewHolder4 != null) {
                                tempChatViewHolder4.messageInput.setHint(R.string.livechat_bot_input_hint);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("chatViewHolder");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("chatViewHolder");
                            throw null;
                        }
                    }
                }
            }
        }
        // Runs for every message, including null ones and ones whose meta matches neither branch.
        tempThis3.updateInputLayout();
        return Unit.INSTANCE;
    }
}
