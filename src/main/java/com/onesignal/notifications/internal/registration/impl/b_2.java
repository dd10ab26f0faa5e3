package com.onesignal.notifications.internal.registration.impl;

import android.content.DialogInterface;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel;

import app.chat.actions.MessageOperationData;
import app.chat4.ChatFragment;

/**
 * R8's merged dialog-button callbacks parked under this name, by kind: 3 is the delete-message
 * dialog's delete button (X the chosen action with its message, Y the chat screen): a sent message
 * is deleted on the server, then here; one never sent is deleted here only. 4 is the request log's
 * dialog (X the chat screen, Y the log lines): its positive button sends the log into the chat.
 * 2 is the chat consent's accept for a department picked (X the chat screen, Y the department).
 */
public final class b_2 implements DialogInterface.OnClickListener {
    public final Object X;
    public final Object Y;
    public final int kind;

    public b_2(Object x, Object y, int kind) {
        this.X = x;
        this.Y = y;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 4) {
            ChatFragment chatScreen = (ChatFragment) X;
            SalesIQChat logChat = chatScreen.chat;
            if (which == DialogInterface.BUTTON_POSITIVE && logChat != null && logChat.getVisitorid() != null && logChat.getChid() != null) {
                chatScreen.getChatViewModel().sendLog(logChat.getVisitorid(), logChat.getConvID(), logChat.getChid(), (java.util.ArrayList<String>) Y);
            }
            dialog.dismiss();
            return;
        }
        if (kind == 2) {
            // The chat consent accepted for a department picked: recorded, then the pick goes on.
            ChatFragment chatScreen = (ChatFragment) X;
            chatScreen.grantGdprConsent();
            chatScreen.onDepartmentSelected((com.zoho.livechat.android.modules.core.domain.entities.Channel.Department) Y);
            dialog.dismiss();
            return;
        }
        Message message = ((MessageOperationData) X).message;
        ChatFragment fragment = (ChatFragment) Y;
        if (message != null) {
            ChatViewModel viewModel = fragment.getChatViewModel();
            SalesIQChat chat = fragment.chat;
            String uniqueId = message.getUniqueID();
            if (uniqueId != null && !uniqueId.isEmpty() && chat != null && chat.getVisitorid() != null) {
                viewModel.deleteMessageFromRemote(chat.getVisitorid(), uniqueId);
            }
            viewModel.deleteMessage(message.getChatId(), message.getId(), false);
        }
        dialog.dismiss();
    }
}
