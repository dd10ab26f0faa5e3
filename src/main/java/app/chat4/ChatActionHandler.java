/*
 * Acts as a callback whose behavior is fixed by actionId. invoke routes ids 0, 1, 2, 5, 6 and 7 to
 * handleResult with a Boolean outcome. Id 3 handles a chosen message action and id 4 handles reply
 * selection. Every other id is treated as a completion carrying an optional Throwable, which
 * resets a conversation that never became a chat. All paths act on one shared fragment: its
 * chatViewHolder views, chat, conversationId and view model.
 */
package app.chat4;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.appsbunches.alreefstore.R;
import com.bumptech.glide.c_2;
import com.onesignal.notifications.internal.registration.impl.b_2;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.conversations.data.local.entities.WaitingChatDetails;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel;
import com.zoho.livechat.android.utils.LiveChatUtil;

import app.chat.actions.MessageOperationData;
import app.chat.ui2.ChatUiHelper;
import app.chat2.ChatConfig;
import chat.feedback.ChatScreenViews;
import app.message.MessageAction;
import dialogs.AlertDialogs;
import app.settings.PreferenceStore;
import utils.StringUtils;
import audio.playback.AudioCapabilities;
import chat.injection.WaitingChatRepository;
import keys.PreferenceKey;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Each instance serves one fixed actionId. The argument type invoke expects depends on that id,
 * and a mismatched argument fails its cast.
 */
public final class ChatActionHandler extends Lambda<Object> implements functions.CardHost {
    public final int actionId;
    public final ChatFragment fragment;

    public ChatActionHandler(int actionId, ChatFragment chatFragment) {
        super(1);
        this.actionId = actionId;
        this.fragment = chatFragment;
    }

    /**
     * Reacts to a Boolean outcome for the id fixed at construction. Ids without their own case use
     * the default form-message branch; from invoke, only id 7 reaches it. A missing chatViewHolder
     * on any path that needs it throws Kotlin's uninitialized-property exception.
     */
    public final void handleResult(boolean success) {
        int actionId = this.actionId;
        ChatFragment fragment = this.fragment;
        switch (actionId) {
            case 0:
                ChatConfig chatConfig = ChatConfig.INSTANCE;
                // The reopen prompt appears only when all of these hold: the reopen preference is
                // true, chat and reopen are enabled, the outcome was false, and
                // advertiseBadgeShown is set. Any other combination falls through and hides the
                // content group.
                if (StringUtils.isTrue((Boolean) PreferenceStore.getInstance().get(PreferenceKey.ChatComponentReopenChat).getValue()) && LiveChatUtil.isChatEnabled() && LiveChatUtil.isReopenEnabled() && !success && fragment.advertiseBadgeShown) {
                    ChatScreenViews chatScreenViews = fragment.chatViewHolder;
                    if (chatScreenViews != null) {
                        chatScreenViews.contentGroup.setVisibility(View.VISIBLE);
                        fragment.updateSubtitle();
                        ChatScreenViews chatScreenViews2 = fragment.chatViewHolder;
                        if (chatScreenViews2 != null) {
                            // Taps on the help text go to a ChatFragmentClickListener built with
                            // kind 3 and this fragment.
                            ChatFragmentClickListener clickListener = new ChatFragmentClickListener(3, fragment);
                            chatScreenViews2.helpText.setOnClickListener(clickListener);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("chatViewHolder");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("chatViewHolder");
                    throw null;
                }
                // Reached when any reopen condition fails, including a true outcome.
                ChatScreenViews contentGroup = fragment.chatViewHolder;
                if (contentGroup != null) {
                    contentGroup.contentGroup.setVisibility(View.GONE);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("chatViewHolder");
                throw null;
            case 1:
                if (success) {
                    ChatScreenViews chatScreenViews = fragment.chatViewHolder;
                    if (chatScreenViews != null) {
                        chatScreenViews.messageInput.setText("");
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("chatViewHolder");
                    throw null;
                }
                return;
            case 2:
                // The message list becomes the anchor only on success with a chat in status 2. A
                // missing chat, another status or a false outcome all clear the anchor with null.
                if (success) {
                    SalesIQChat tempChat74 = fragment.chat;
                    if (tempChat74 == null || tempChat74.getStatus() != 2) {
                        int chatRequestCode = ChatFragment.CHAT_REQUEST_CODE;
                        fragment.getUiHelper().setAnchorView(null);
                        return;
                    }
                    ChatUiHelper chatUiHelper = fragment.getUiHelper();
                    ChatScreenViews chatScreenViews = fragment.chatViewHolder;
                    if (chatScreenViews != null) {
                        chatUiHelper.setAnchorView(chatScreenViews.messageList);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("chatViewHolder");
                    throw null;
                }
                int chatRequestCode1 = ChatFragment.CHAT_REQUEST_CODE;
                fragment.getUiHelper().setAnchorView(null);
                return;
            case 5:
                // The call starts only after a true outcome with a chat in status 2. The log text
                // "SalesIQChat is null" is written both for a missing chat and for a chat in
                // another status.
                if (success) {
                    SalesIQChat tempChat84 = fragment.chat;
                    if (tempChat84 != null && tempChat84.getStatus() == 2) {
                        SalesIQChat chat3 = fragment.chat;
                        // EndChatTimerSuspend gets the chat read just before. It is passed to
                        // so.f_2.j with c_2.K0 of the fragment before the call starts.
                        so.f_2.j(c_2.K0(fragment), null, null, new EndChatTimerSuspend(fragment, chat3, null), 3);
                        ChatViewModel chatViewModel = fragment.getChatViewModel();
                        FragmentActivity requireActivity = fragment.requireActivity();
                        SalesIQChat tempChat74 = fragment.chat;
                        // fragment.chat is read again here, and checkNotNull throws if it became
                        // null after the status check.
                        Intrinsics.checkNotNull(tempChat74);
                        chatViewModel.startCall(requireActivity, tempChat74);
                        return;
                    } else {
                        LiveChatUtil.log("SalesIQChat is null");
                        return;
                    }
                } else {
                    LiveChatUtil.log("Call recording consent not accepted");
                    return;
                }
            case 6:
                if (success) {
                    int chatRequestCode2 = ChatFragment.CHAT_REQUEST_CODE;
                    fragment.showFileSizeLimitDialog(false, null);
                    return;
                }
                return;
            default:
                // Sends the form message, marked as triggered only when a chat exists and reports
                // isTriggeredChat. It then restores the chat's draft into the input through
                // setTextAndMoveCursor; with no chat, the draft passed is null.
                if (success) {
                    SalesIQChat tempChat8 = fragment.chat;
                    fragment.sendFormMessage(tempChat8 != null && tempChat8.isTriggeredChat());
                    ChatScreenViews chatScreenViews = fragment.chatViewHolder;
                    if (chatScreenViews == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("chatViewHolder");
                        throw null;
                    }
                    EditText editText = chatScreenViews.messageInput;
                    Intrinsics.checkNotNullExpressionValue(editText, "getMsgEditText(...)");
                    SalesIQChat draft = fragment.chat;
                    fragment.setTextAndMoveCursor(editText, draft != null ? draft.getDraft() : null);
                    return;
                }
                LiveChatUtil.log("Form message sending failed");
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int tempActionName = actionId;
        ChatFragment tempThis = this.fragment;
        switch (tempActionName) {
            case 0:
                // For these ids obj must be a non-null Boolean, because unboxing a null throws
                // NullPointerException.
                handleResult((Boolean) obj);
                return unit;
            case 1:
                handleResult((Boolean) obj);
                return unit;
            case 2:
                handleResult((Boolean) obj);
                return unit;
            case 3:
                MessageOperationData messageOperationData = (MessageOperationData) obj;
                Intrinsics.checkNotNullParameter(messageOperationData, "messageOperationData");
                MessageAction messageAction = messageOperationData.messageAction;
                Message message = messageOperationData.message;
                // Only Copy, Reply, Edit, Delete and Retry have cases; any other action just logs
                // its name.
                switch (messageAction) {
                    case Copy:
                        // Copy prefers the message content and falls back to its comment. When
                        // both are null, or the message is null, nothing is copied.
                        String messageText = message != null ? message.getContent() : null;
                        if (messageText == null) {
                           messageText = message != null ? message.getComment() : null;
                        }
                        if (messageText != null) {
                            LiveChatUtil.copyText(messageText);
                            return unit;
                        }
                        return unit;
                    case Reply:
                    case Edit:
                        ChatFragment.applyMessageOperation(tempThis, messageOperationData);
                        return unit;
                    case Delete:
                        if (tempThis.getActivity() != null) {
                            // The dialog is shown only while the fragment has an activity, and it
                            // is kept in the fragment's dialog field. A non-empty unique id
                            // selects the mobilisten_delete_message text; otherwise the local
                            // variant is used. The positive button runs a b_2 built from this
                            // operation and fragment, and the negative button runs
                            // DialogButtonListener kind 0.
                            tempThis.dialog = AlertDialogs.show(tempThis.requireActivity(), tempThis.getString(R.string.mobilisten_delete_message_alert_dialog_title), tempThis.getString(StringUtils.isNotEmpty(message != null ? message.getUniqueID() : null) ? R.string.mobilisten_delete_message_alert_dialog_message : R.string.mobilisten_delete_local_message_alert_dialog_message), tempThis.getString(R.string.mobilisten_delete_message_alert_dialog_positive_button), new b_2(messageOperationData, tempThis, 3), c_2.y0(tempThis.getActivity(), R.attr.siq_chillie_red), tempThis.getString(R.string.mobilisten_delete_message_alert_dialog_negative_button), new DialogButtonListener(0), null, null, null, false, true, 12032);
                            return unit;
                        }
                        return unit;
                    case Retry:
                        Message message1 = message;
                        if (message1 != null) {
                            tempThis.retryFailedMessage(message1);
                            return unit;
                        }
                        return unit;
                    default:
                        LiveChatUtil.log("Unhandled message action: " + messageAction);
                        return unit;
                }
            case 4:
                // A null message is ignored. Otherwise its unique id is written to the view
                // model's reply id before the reply option is copied with this message and
                // applied. That order means the flow already holds the id when the operation runs.
                Message message2 = (Message) obj;
                if (message2 != null) {
                    ChatViewModel chatViewModel = tempThis.getChatViewModel();
                    kotlinx.coroutines.flow.MutableStateFlow replyMessageUId = chatViewModel.getReplyMessageUId();
                    String uniqueID = message2.getUniqueID();
                    replyMessageUId.setValue(uniqueID);
                    MessageOperationData effectiveMessageOperationData = MessageOperationData.copy((MessageOperationData) MessageOperationData.replyOption.getValue(), 0, message2, 7);
                    ChatFragment.applyMessageOperation(tempThis, effectiveMessageOperationData);
                    return unit;
                }
                return unit;
            case 5:
                handleResult((Boolean) obj);
                return unit;
            case 6:
                handleResult((Boolean) obj);
                return unit;
            case 7:
                handleResult((Boolean) obj);
                return unit;
            default:
                // Any id not listed above arrives here, with a Throwable or null.
                Throwable it2 = (Throwable) obj;
                // The failure toast appears only when all three hold: no Throwable was passed, the
                // fragment has no chat, and the waiting chat for the conversation has an attender
                // id.
                if (it2 == null && tempThis.chat == null) {
                    WaitingChatDetails waitingChat = WaitingChatRepository.getWaitingChatDetails(tempThis.conversationId);
                    String attenderId = waitingChat != null ? waitingChat.getAttenderId() : null;
                    if (attenderId != null) {
                        AudioCapabilities.showToast(R.string.mobilisten_general_failure_error, 0);
                    }
                }
                // The id is copied to a local before conversationId is cleared below. This way the
                // cleanup coroutine and the repository removal both receive the old value.
                String conversationId = tempThis.conversationId;
                if (tempThis.chat == null && conversationId != null) {
                    // Cleanup is launched only for a conversation that never got a chat object.
                    so.f_2.j(c_2.K0(tempThis), null, null, (scope, cont) -> ChatCleanupCoroutineKt.chatCleanupCoroutine(conversationId, cont), 3);
                }
                // The waiting-chat entry is removed whether or not a chat exists, and a null
                // conversationId is passed as is.
                WaitingChatRepository.remove(conversationId);
                // With no chat, the fragment returns to an empty state. The "is_from_start_chat"
                // argument is dropped, chatId2 becomes "temp_chid", conversationId is cleared and
                // the message list is emptied.
                if (tempThis.chat == null) {
                    Bundle bundle = tempThis.getArguments();
                    if (bundle != null) {
                        bundle.remove("is_from_start_chat");
                    }
                    tempThis.chatId2 = "temp_chid";
                    tempThis.conversationId = null;
                    tempThis.updateMessages(kotlin.collections.CollectionsKt.emptyList());
                    return unit;
                }
                return unit;
        }
    }
}
