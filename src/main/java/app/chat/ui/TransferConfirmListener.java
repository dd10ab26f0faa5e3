/*
 * Dialog click handler that sends a message through the host's sender in chat mode. A
 * ChatStateCallback of kind 1 handles the result and a ChatErrorCallback of kind 3 handles
 * failure.
 */
package app.chat.ui;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import java.util.ArrayList;

import app.chat.model.ChatMode;

public final class TransferConfirmListener implements DialogInterface.OnClickListener {


    public final FragmentActivity fragment;
    public final Message message;
    public final ArrayList choices;
    public final SendFileTask host;

    public TransferConfirmListener(SendFileTask sendFileTask, FragmentActivity activity, Message message, ArrayList list) {
        this.host = sendFileTask;
        this.fragment = activity;
        this.message = message;
        this.choices = list;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {

        FragmentActivity activity = this.fragment;
        Message message = this.message;
        ArrayList list = this.choices;
        SendFileTask sendFileTask = this.host;
        sendFileTask.pendingSend = false;

        sendFileTask.setLoading(true);
        sendFileTask.refreshState();
        sendFileTask.sender.send(activity, sendFileTask.chat, message, list, ChatMode.Chat,
                new ChatStateCallback(sendFileTask, activity, 1),
                new ChatErrorCallback(sendFileTask, 3));
    }
}
