/*
 * Binds a file attachment message into a card showing the name, size and extension, plus an action
 * button whose role follows delivery and download state. bindMessage first lays out the card in
 * one of two modes: a commented message, where the file card is hidden and the body text shows, or
 * a plain file card. It then colours everything for operator or visitor and picks open, download,
 * upload progress or resend. updateStatusView and updateCommentState repeat parts of that choice
 * when only the status or comment state changes, and they rely on boundMessage already being set.
 */
package app.chat.cards;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.appsbunches.alreefstore.R;
import com.bumptech.glide.c_2;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.io.File;

import app.chat.ui.ClickDispatcher;
import app.message.DeliveryStatus;
import okhttp3.HttpUrl;
import api.Dispatchers;
import transfer.FileUploadManager;
import listeners.ChatCardListener;

public final class FileMessageViewHolder extends BaseMessageHolder {
    public ImageView fileIcon;
    public ConstraintLayout fileContainer;
    public RelativeLayout actionBackgroundOne;
    public RelativeLayout actionBackgroundTwo;
    public CircularProgressIndicator progressIndicator;
    public ImageView actionIcon;
    public TextView fileNameView;
    public TextView fileSizeView;
    public TextView fileTypeView;
    public View separatorView;
    public AppCompatImageView commentIcon;
    public ChatCardListener messageListener;
    public MobilistenTextView bodyTextView;
    public MobilistenTextView timeTextView;

    public View backgroundView;

    /**
     * Stored by bindMessage; BooleanMessageCallback reads it to rebind with the same chat.
     */
    public SalesIQChat chat;
    public ConstraintLayout cardContainer;

    public FileMessageViewHolder(View itemView, ChatCardListener chatlistener) {
        super(itemView, chatlistener);
    }

    @Override
    public final void bindMessage(SalesIQChat chat, Message message) {
        super.bindMessage(chat, message);
        this.chat = chat;
        Message.Attachment attachment = message.getAttachment();
        bindCommonViews(message);
        // Without an attachment only the common views are bound, and all file views keep their
        // earlier state.
        if (attachment != null) {
            String aFileName = attachment.getFileName();
            fileNameView.setText(aFileName);
            fileSizeView.setText(c_2.H1(attachment.getSize()));
            String fileType = null;
            Context ctx = fileTypeView.getContext();
            String fileName = attachment.getFileName();
            try {
                // The extension is the text after the last dot unless there is no dot or the last
                // dot is the first character. "report.pdf" gives "pdf", "a.tar.gz" gives "gz",
                // ".env" gives null and "notes." gives an empty string.
                if (fileName.lastIndexOf(".") == -1 || fileName.lastIndexOf(".") == 0) {
                    fileType = null;
                } else {
                    fileType = fileName.substring(fileName.lastIndexOf(".") + 1);
                }
            } catch (Exception e) {
                LiveChatUtil.log(e);
            }

            // Null or empty extensions, including the trailing-dot case, fall back to the
            // localized default extension string.
            if (TextUtils.isEmpty(fileType)) {
                fileType = ctx.getString(R.string.livechat_messages_file_defaultextn);

            }
            this.fileTypeView.setText(fileType);
            final ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) fileContainer.getLayoutParams();
            boolean hasComment = message.getHasComment();
            // A commented file message hides the file card, uses the default top margin and shows
            // the body text. Visitor messages also show the footer and reply preview, while
            // operator messages hide the footer.
            if (hasComment) {
                fileContainer.setVisibility(View.GONE);
                layoutParams.topMargin = BaseMessageHolder.getDefaultMargin();
                if (isOperator()) {
                    getTextView().setTextColor(c_2.y0(this.getContext(), android.R.attr.textColorPrimary));
                } else {
                    getTextView().setTextColor(c_2.y0(this.getContext(), R.attr.siq_chat_message_textcolor_visitor));
                    getFooterView().setVisibility(View.VISIBLE);
                    bindReply(message);
                }
                this.commentIcon.setVisibility(View.GONE);
                this.getBodyView().setVisibility(View.VISIBLE);
                if (isOperator()) {
                    getFooterView().setVisibility(View.GONE);
                } else {
                    getFooterView().setVisibility(View.VISIBLE);
                    bindReply(message);
                }
                // Replies pass null instead of the default background drawable.
                Drawable bg = message.getReplyTo() == null ? BaseMessageHolder.getDefaultBackground() : null;
                xo.a_2.e(backgroundView, bg, null, c_2.y0(this.cardContainer.getContext(), R.attr.siq_file_message_background_color));
            } else {
                // A plain file message shows the file card tinted by sender side, removes the top
                // margin and hides the footer and body. Only visitor messages get the status icon,
                // which is drawn into commentIcon.
                fileContainer.setVisibility(View.VISIBLE);
                if (isOperator()) {
                    fileContainer.setBackgroundColor(c_2.y0(fileContainer.getContext(), R.attr.siq_chat_message_backgroundcolor_operator));
                    backgroundView.setBackgroundColor(c_2.y0(backgroundView.getContext(), R.attr.siq_chat_message_backgroundcolor_operator));
                } else {
                    fileContainer.setBackgroundColor(c_2.y0(fileContainer.getContext(), R.attr.siq_chat_message_backgroundcolor_visitor));
                    backgroundView.setBackgroundColor(c_2.y0(backgroundView.getContext(), R.attr.siq_chat_message_backgroundcolor_visitor));
                }
                layoutParams.topMargin = 0;
                getFooterView().setVisibility(View.GONE);
                getBodyView().setVisibility(View.GONE);
                if (isOperator()) {
                    this.commentIcon.setVisibility(View.GONE);
                } else {
                    this.commentIcon.setVisibility(View.VISIBLE);
                    updateStatusView(message, false,this.commentIcon);
                }
            }
            // Writing the params back is what makes the changed top margin take effect; editing
            // the field alone does not request a new layout.
            fileContainer.setLayoutParams(layoutParams);

            // Every colour is set on each bind in both branches, because a recycled holder may
            // have been bound to a message from the other side.
            if (isOperator()) {
                timeTextView.setTextColor(c_2.y0(fileNameView.getContext(), R.attr.siq_chat_message_time_textcolor_operator));
                actionIcon.setColorFilter(c_2.y0(actionIcon.getContext(), R.attr.siq_chat_file_actioniconcolor_operator));
                fileNameView.setTextColor(c_2.y0(fileNameView.getContext(), R.attr.siq_chat_filename_textcolor_operator));
                fileSizeView.setTextColor(c_2.y0(fileNameView.getContext(), R.attr.siq_chat_filesize_textcolor_operator));
                separatorView.setBackground(c_2.w0(c_2.y0(fileNameView.getContext(), R.attr.siq_chat_file_separatorcolor_operator)));
                fileTypeView.setTextColor(c_2.y0(fileNameView.getContext(), R.attr.siq_chat_filetype_textcolor_operator));
                actionBackgroundTwo.setBackground(c_2.w0(c_2.y0(actionBackgroundTwo.getContext(), R.attr.siq_chat_file_actionicon_backgroundcolor_operator)));
                actionBackgroundOne.setBackground(c_2.w0(c_2.y0(actionBackgroundOne.getContext(), R.attr.siq_chat_file_actionicon_backgroundcolor_operator)));
                progressIndicator.setIndicatorColor(c_2.y0(progressIndicator.getContext(), R.attr.siq_chat_file_actioniconcolor_operator));
                fileIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(getContext(), R.drawable.ic_salesiq_file_filled, c_2.y0(fileIcon.getContext(), R.attr.siq_chat_file_actioniconcolor_operator)));
            } else {
                timeTextView.setTextColor(c_2.y0(fileNameView.getContext(), R.attr.siq_chat_message_time_textcolor_visitor));
                actionIcon.setColorFilter(c_2.y0(actionIcon.getContext(), R.attr.siq_chat_file_actioniconcolor_visitor));
                fileNameView.setTextColor(c_2.y0(fileNameView.getContext(), R.attr.siq_chat_filename_textcolor_visitor));
                fileSizeView.setTextColor(c_2.y0(fileNameView.getContext(), R.attr.siq_chat_filesize_textcolor_visitor));
                separatorView.setBackground(c_2.w0(c_2.y0(fileNameView.getContext(), R.attr.siq_chat_file_separatorcolor_visitor)));
                fileTypeView.setTextColor(c_2.y0(fileNameView.getContext(), R.attr.siq_chat_filetype_textcolor_visitor));
                actionBackgroundTwo.setBackground(c_2.w0(c_2.y0(actionBackgroundTwo.getContext(), R.attr.siq_chat_file_actionicon_backgroundcolor_visitor)));
                actionBackgroundOne.setBackground(c_2.w0(c_2.y0(actionBackgroundOne.getContext(), R.attr.siq_chat_file_actionicon_backgroundcolor_visitor)));
                progressIndicator.setIndicatorColor(c_2.y0(getContext(), R.attr.siq_chat_file_actioniconcolor_visitor));
                fileIcon.setImageDrawable(LiveChatUtil.changeDrawableColor(getContext(), R.drawable.ic_salesiq_file_filled, c_2.y0(getContext(), R.attr.siq_chat_file_actioniconcolor_visitor)));
            }


            // For sent messages the action depends on a local copy. Any other status shows the
            // action button with no click handler, either as resend or as upload progress.
            if (message.getStatus() == DeliveryStatus.Sent) {
                File file = null;
                if (message.getExtras() != null && message.getExtras().getLocalFilePath() != null) {
                    file = new File(message.getExtras().getLocalFilePath());
                }
                // The local file counts as downloaded only if it exists and is at least as large
                // as the attachment; a 1024-byte local file for a 2048-byte attachment takes the
                // download path.
                if (file != null && file.exists() && message.getExtras().getLocalFileSize() >= attachment.getSize()) {
                    actionBackgroundOne.setVisibility(View.GONE);
                    actionBackgroundTwo.setVisibility(View.VISIBLE);
                    backgroundView.setOnClickListener(new ClickDispatcher(this, file, 5));
                } else {
                    HttpUrl.Builder uploadCallback = null;
                    try {
                        // The download URL is filled with the screen name and visitor id, then
                        // with url, file_size and file_name query parameters. If building fails,
                        // the error is logged and the listener gets a null callback.
                        uploadCallback = Dispatchers.buildUrl("visitor/v2/%1$s/conversations/%2$s/download", LiveChatUtil.getScreenName(), chat.getVisitorid());
                        if (uploadCallback != null) {
                            uploadCallback.addQueryParameter("url", attachment.getUrl());
                            uploadCallback.addQueryParameter("file_size", String.valueOf(attachment.getSize()));
                            uploadCallback.addQueryParameter("file_name", String.valueOf(attachment.getFileName()));
                        }
                    } catch (Exception e) {
                        LiveChatUtil.log(e);
                    }
                    actionBackgroundOne.setVisibility(View.VISIBLE);
                    actionBackgroundTwo.setVisibility(View.GONE);
                    // While an upload for this message id is running, the button shows cancel with
                    // an indeterminate spinner and clicks are disabled. Otherwise it shows a
                    // download arrow and hands the message, callback, attachment and chat to
                    // AttachmentUploadClickListener.
                    if (FileUploadManager.getInstance().isUploading(message.getId())) {
                        actionIcon.setImageResource(R.drawable.salesiq_vector_cancel_light);
                        progressIndicator.setVisibility(View.VISIBLE);
                        if (!progressIndicator.isIndeterminate())
                            progressIndicator.setIndeterminate(true);
                        backgroundView.setOnClickListener(null);
                    } else {
                        actionIcon.setImageResource(R.drawable.salesiq_download_arrow);
                        progressIndicator.setVisibility(View.GONE);
                        backgroundView.setOnClickListener(new AttachmentUploadClickListener(this, message, uploadCallback == null ? null : new upload.UploadCallback(uploadCallback.build().toString()), attachment, chat));
                    }
                }
            } else {
                actionBackgroundOne.setVisibility(View.VISIBLE);
                actionBackgroundTwo.setVisibility(View.GONE);
                backgroundView.setOnClickListener(null);

                // A failed send shows a resend icon and hides both the spinner and the status
                // icon; every other unsent status shows upload progress.
                if (DeliveryStatus.isFailed(message.getStatus())) {
                    this.commentIcon.setVisibility(View.GONE);
                    actionIcon.setImageResource(R.drawable.salesiq_ic_resend);
                    progressIndicator.setVisibility(View.GONE);
                } else {
                    showUploadProgress();
                }
            }
        }
    }

    @Override
    public final void updateCommentState(Message message) {
        super.updateCommentState(message);
        boolean hasComment = message.getHasComment();
        if (hasComment) {
            fileContainer.setVisibility(View.GONE);
        } else {
            fileContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the cancel icon with an indeterminate spinner and hides the second action background.
     * It leaves the visibility of actionBackgroundOne to the caller, and it switches the spinner
     * to indeterminate only when it is not already.
     */
    public final void showUploadProgress() {
        actionIcon.setImageResource(R.drawable.salesiq_vector_cancel_light);
        progressIndicator.setVisibility(View.VISIBLE);
        actionBackgroundTwo.setVisibility(View.GONE);
        if (!progressIndicator.isIndeterminate()) {
            progressIndicator.setIndeterminate(true);
        }
    }

    @Override
    public final MobilistenTextView getNameView() {
        return bodyTextView;
    }

    @Override
    public final MobilistenTextView getTimeView() {
        return timeTextView;
    }

    @Override
    public final void updateStatusView(Message message, boolean fromFrame, ImageView statusIcon) {
        if (!canShowStatus()) {
            return;
        }
        super.updateStatusView(message, fromFrame, boundMessage.getComment() == null ? commentIcon : null);

        if (DeliveryStatus.isFailed(message.getStatus())) {
            this.commentIcon.setVisibility(View.GONE);
            actionIcon.setImageResource(R.drawable.salesiq_ic_resend);
            progressIndicator.setVisibility(View.GONE);
        } else if (message.getStatus() == DeliveryStatus.Uploading) {
            showUploadProgress();
        }

    }
}
