/*
 * Runs one of four chat-screen UI jobs, chosen by type, against the host fragment. Types 0 and 2
 * copy the message list's measured width into the static MessageBinder.listWidth, and 0 also
 * refreshes the adapter. Type 1 focuses the input box and shows the keyboard. Any other value
 * computes the queue wait and passes it to updateQueueStatus. Types 0 to 2 read chatViewHolder and
 * fail if it has not been set, so they need the fragment's views to exist.
 */
package app.chat4;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import app.chat.messages2.MessageBinder;
import chat.feedback.ChatScreenViews;
import app.chat.messages2.MessageBinder;
import app.chat.messages2.MessageBinder.Companion;
import app.common.ChatConstants;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.utils.LiveChatUtil;

import checks.Intrinsics;

public final class ChatViewRunnable implements Runnable {
    public final int type;
    public final ChatFragment host;

    public ChatViewRunnable(int type, ChatFragment host) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final void run() {
        int type = this.type;
        ChatFragment host = this.host;
        switch (type) {
            case 0: {
                int requestCode = ChatFragment.CHAT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(host, "this$0");
                Companion companion = MessageBinder.Companion;
                ChatScreenViews chatViewHolder = host.chatViewHolder;
                if (chatViewHolder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatViewHolder");
                    throw null;
                }
                // listWidth is static, so every MessageBinder sees the new value. getMeasuredWidth
                // reports the last measure pass and is 0 if the list has not been measured yet.
                MessageBinder.listWidth = chatViewHolder.messageList.getMeasuredWidth();
                MessageBinder adapter = host.adapter;
                // If the adapter does not exist yet, only the width is stored and the refresh is
                // skipped.
                if (adapter != null) {
                    adapter.refresh();
                }
                return;
            }
            case 1: {
                int requestCode = ChatFragment.CHAT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(host, "this$0");
                ChatScreenViews chatViewHolder = host.chatViewHolder;
                if (chatViewHolder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatViewHolder");
                    throw null;
                }
                // Focus goes to the message box before showSoftInput, which acts on the focused
                // view.
                chatViewHolder.messageInput.requestFocus();
                Activity activity = host.getActivity();
                if (activity != null) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        // Mode 5 is SOFT_INPUT_STATE_ALWAYS_VISIBLE, which asks for the keyboard
                        // when the window gains focus. Without an activity or a window this step
                        // is skipped.
                        window.setSoftInputMode(5);
                    }
                }
                Context context = host.getActivity();
                Object systemService;
                if (context != null) {
                    systemService = context.getSystemService("input_method");
                } else {
                    systemService = null;
                }
                InputMethodManager inputMethodManager;
                // The instanceof test turns a missing activity or an unexpected service object
                // into null, in which case the keyboard is not shown.
                if (systemService instanceof InputMethodManager) {
                    inputMethodManager = (InputMethodManager) systemService;
                } else {
                    inputMethodManager = null;
                }
                if (inputMethodManager != null) {
                    ChatScreenViews views = host.chatViewHolder;
                    if (views == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("chatViewHolder");
                        throw null;
                    }
                    inputMethodManager.showSoftInput(views.messageInput, 0);
                }
                return;
            }
            case 2: {
                int requestCode = ChatFragment.CHAT_REQUEST_CODE;
                Intrinsics.checkNotNullParameter(host, "this$0");
                Companion companion = MessageBinder.Companion;
                ChatScreenViews chatViewHolder = host.chatViewHolder;
                if (chatViewHolder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chatViewHolder");
                    throw null;
                }
                MessageBinder.listWidth = chatViewHolder.messageList.getMeasuredWidth();
                return;
            }
            default: {
                int code = ChatConstants.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(host, "this$0");
                SalesIQChat chat = host.chat;
                Intrinsics.m(chat);
                long queueStartTime = chat.getQueueStartTime();
                SalesIQChat chatForPosition = host.chat;
                Intrinsics.m(chatForPosition);
                long queuePosition = chatForPosition.getQueuePosition();
                SalesIQChat chatForEndTime = host.chat;
                Intrinsics.m(chatForEndTime);
                // The wait time is queue end time multiplied by queue position, converted by
                // LiveChatUtil.getInteger and passed on as an int. For example, an end time of 30
                // and position 3 give 90. The queue start time is passed on unchanged.
                Number waitTime = LiveChatUtil.getInteger(chatForEndTime.getQueueEndTime() * queuePosition);
                Intrinsics.checkNotNullExpressionValue(waitTime, "getInteger(...)");
                host.updateQueueStatus(queueStartTime, waitTime.intValue());
                return;
            }
        }
    }
}
