/*
 * Receives the outcome of a request that opens a chat for the host fragment and one message.
 * onStart clears the view model's opening-in-progress flag and passes a conversation id on.
 * onFailure and onSuccess each hand a coroutine built from the host to so.f_2.j.
 */
package app.chat4;

import app.chatapi.ResponseCallback;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel;

public final class ChatStartCallback implements ResponseCallback {
    public final ChatFragment host;
    public final Message message;

    public ChatStartCallback(ChatFragment host, Message message) {
        this.host = host;
        this.message = message;
    }

    @Override
    public final void onStart() {
        ChatFragment host = this.host;
        host.getChatViewModel().setChatOpeningApiInProgress(Boolean.FALSE);
        ChatViewModel model = host.getChatViewModel();
        SalesIQChat chat = host.chat;
        String convID;
        if (chat != null) {
            convID = chat.getConvID();
        } else {
            convID = null;
        }
        // Falls back to the message's acknowledgement key, then to an empty string, so
        // invokeStartChatCallbackAsync never receives null. With no chat and no key it gets "".
        if (convID == null) {
            convID = message.getAcknowledgementKey();
            if (convID == null) {
                convID = "";
            }
        }
        model.invokeStartChatCallbackAsync(convID);
    }

    @Override
    public final void onFailure(int code, String reason, String errorMessage) {
        ChatFragment host = this.host;
        SalesIQChat chat = host.chat;
        // The SendFeedbackCoroutine, built from the code and error message, is only created when
        // the chat already has a conversation id. onConversationDeleted runs with the code and
        // reason on every failure.
        if ((chat != null ? chat.getConvID() : null) != null) {
            so.f_2.j(com.bumptech.glide.c_2.K0(host), null, null,
                    new SendFeedbackCoroutine(host, code, errorMessage, null), 3);
        }
        ChatFragment.onConversationDeleted(code, host, reason);
    }

    @Override
    public final void onSuccess() {
        ChatFragment host = this.host;
        so.f_2.j(com.bumptech.glide.c_2.K0(host), null, null, new ChatOpenedCoroutine(host, null), 3);
    }
}
