/*
 * Handles a tap on a file message's upload action by handing the attachment to the shared upload
 * manager. It then switches the row's action icon to the cancel drawable and rebinds the row so
 * the row reflects the started transfer. All five values are fixed at construction, so one
 * listener serves exactly one message and one attachment.
 */
package app.chat.cards;

import android.view.View;

import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;

import audio.playback.ChatFileManager;
import upload.UploadCallback;
import transfer.FileUploadManager;

public final class AttachmentUploadClickListener implements View.OnClickListener
{
    public final FileMessageViewHolder chatHolder;
    public final Message message;
    public final Message.Attachment attachment;
    public final UploadCallback uploadCallback;
    public final SalesIQChat chat;
    
    public AttachmentUploadClickListener(final FileMessageViewHolder chatHolder, final Message message, final UploadCallback uploadCallback, final Message.Attachment attachment, final SalesIQChat chat) {
        this.chatHolder = chatHolder;
        this.message = message;
        this.uploadCallback = uploadCallback;
        this.attachment = attachment;
        this.chat = chat;
    }
    
    @Override
    public final void onClick(final View view) {
        final UploadCallback uploadCallback = this.uploadCallback;
        final FileMessageViewHolder chatHolder = this.chatHolder;
        final FileUploadManager x = FileUploadManager.getInstance();
        final Message message = this.message;
        // The upload is keyed by chat id and message id. The file name combines the attachment's
        // own name with the message id parsed as a long, and the attachment size is passed along
        // with it.
        x.startTransfer(message.getChatId(), message.getId(), uploadCallback, ChatFileManager.INSTANCE.getFileName(this.attachment.getFileName(), LiveChatUtil.getLong(message.getId())), this.attachment.getSize());
        chatHolder.actionIcon.setImageResource(R.drawable.salesiq_vector_cancel_light);
        chatHolder.bind(this.chat, message);
    }
}
