/*
 * Handles taps on an attachment card held by an AudioMessageHolder, and the int action picks one
 * of two behaviours. Action 0 opens the attachment when a non-empty local copy exists. Images go
 * to a full-screen viewer with a shared-element transition, and other files go to the
 * ChatFragment's openFile. When there is no local copy, action 0 starts a transfer through
 * FileUploadManager and rebinds the holder. Any other action passes the holder's chat, message and
 * play container to updateAttachment along with an AudioAttachmentUpdater. The holder's message
 * and chat are read at click time, so the listener follows whatever the holder is bound to when
 * tapped.
 */
package app.chat.cards;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.modules.messages.ui.activities.MobilistenImageViewerActivity;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.io.File;

import a8.NullSafeUtils;
import transfer.FileUploadManager;
import utils.StringUtils;
import app.message.MessageType;
import formatting.SpannableFormatter;
import chat.feedback.ChatScreenViews;
import upload.UploadCallback;
import app.chat4.ChatFragment;
import listeners.ChatCardListener;
import audio.playback.ChatFileManager;
import kotlin.jvm.internal.Intrinsics;

public final class AttachmentClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 runs the open-or-transfer path, and every other value runs
     * updateAttachment.
     */
    public final int action;
    /**
     * The holder whose current message, chat and views are read on each click; onClick checks it
     * is non-null before use.
     */
    public final AudioMessageHolder fragment;
    /**
     * May be null, which makes an image tap or a non-image open do nothing; when set it must be a
     * ChatFragment, because both open paths cast it.
     */
    public final ChatCardListener listener;

    public AttachmentClickListener(AudioMessageHolder audioMessageHolder, ChatCardListener chatCardListener, int action) {
        this.action = action;
        this.fragment = audioMessageHolder;
        this.listener = chatCardListener;
    }

    @Override
    public final void onClick(View view) {
        Message.Attachment attachment;
        ChatCardListener chatCardListener = this.listener;
        AudioMessageHolder audioMessageHolder = this.fragment;
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(audioMessageHolder, "this$0");
                Long attachmentSize = null;
                // Only a message with an attachment is checked for a local copy; otherwise control
                // goes straight to the transfer block, where a null message ends the click.
                if ((audioMessageHolder.message != null ? audioMessageHolder.message.getAttachment() : null) != null) {
                    Message message = audioMessageHolder.message;
                    // Given the check above this reduces to size != 0, so an attachment whose
                    // reported size is 0 is never opened locally and goes to the transfer block
                    // instead.
                    if (message == null || (attachment = message.getAttachment()) == null || attachment.getSize() != 0) {
                        Message fileMessage = audioMessageHolder.message;
                        Intrinsics.checkNotNull(fileMessage);
                        // A local path counts only if the file on disk has a length above zero; a
                        // missing path or an empty or absent file (File.length gives 0) falls
                        // through to the transfer block.
                        Message.Extras extras = fileMessage.getExtras();
                        // The file is already stored locally: open it
                        if (NullSafeUtils.toLongOrZero((extras == null || extras.getLocalFilePath() == null) ? null : Long.valueOf(new File(extras.getLocalFilePath()).length())) > 0) {
                            Message typedMessage = audioMessageHolder.message;
                            MessageType messageType = typedMessage != null ? typedMessage.getMessageType() : null;
                            MessageType imageType = MessageType.Image;
                            // Images open in the image viewer activity; every other message type
                            // is handed to openFile below.
                            if (messageType == imageType) {
                                if (chatCardListener != null) {
                                    ImageView imageView = audioMessageHolder.imageView;
                                    if (imageView != null) {
                                        Message imageMessage = audioMessageHolder.message;
                                        // This cast sits outside the try, so a listener that is
                                        // not a ChatFragment throws ClassCastException out of the
                                        // click.
                                        ChatFragment chatFragment = (ChatFragment) chatCardListener;
                                        Intrinsics.checkNotNullParameter(imageMessage, "message");
                                        try {
                                            ChatScreenViews chatScreenViews = chatFragment.chatViewHolder;
                                            if (chatScreenViews != null) {
                                                LiveChatUtil.hideKeyboard(chatScreenViews.messageInput);
                                                Bundle bundle = new Bundle();
                                                SalesIQChat salesIQChat = chatFragment.chat;
                                                // The bundle carries the chat id, message id, local
                                                // path, time, sender name and file name for the
                                                // viewer.
                                                bundle.putString("chat_id", salesIQChat != null ? salesIQChat.getChid() : null);
                                                bundle.putString("message_id", imageMessage.getId());
                                                Message.Extras imageExtras = imageMessage.getExtras();
                                                bundle.putString("file_path", imageExtras != null ? imageExtras.getLocalFilePath() : null);
                                                Long serverTime = imageMessage.getServerTime();
                                                // A server time of 0 or less counts as missing: with
                                                // serverTime 0 and clientTime 1700, the bundle gets
                                                // 1700 under time.
                                                if (serverTime.longValue() <= 0) {
                                                    serverTime = null;
                                                }
                                                bundle.putLong("time", serverTime != null ? serverTime.longValue() : imageMessage.getClientTime());
                                                String sender = imageMessage.getSender();
                                                // A sender id starting with $ is shown as the
                                                // localized you string, but only when a context
                                                // exists; with no context it falls back to the
                                                // formatted display name like any other sender.
                                                if (sender == null || !StringUtils.startsWith(sender, "$") || chatFragment.getContext() == null) {
                                                    bundle.putString("display_name", SpannableFormatter.getInstance().format(imageMessage.getDisplayName()).toString());
                                                } else {
                                                    Context context = chatFragment.getContext();
                                                    if (context != null) {
                                                        Resources resources = context.getResources();
                                                        if (resources != null) {
                                                            String string = resources.getString(R.string.livechat_messages_you);
                                                            if (string != null) {
                                                                bundle.putString("display_name", string);
                                                            }
                                                        }
                                                    }
                                                }
                                                // file_name is left out of the bundle when the
                                                // attachment or its name is null.
                                                Message.Attachment imageAttachment = imageMessage.getAttachment();
                                                if (imageAttachment != null) {
                                                    String fileName = imageAttachment.getFileName();
                                                    if (fileName != null) {
                                                        bundle.putString("file_name", fileName);
                                                    }
                                                }
                                                // Both fragment fields are set before the launch,
                                                // even when getActivity() then returns null and
                                                // nothing starts.
                                                chatFragment.isFormInputActive = true;
                                                // The visible part of the thumbnail is measured and
                                                // applied as its clip, then sent as clip_rect, so
                                                // the viewer receives the same cropped area.
                                                Rect rect = new Rect();
                                                imageView.getLocalVisibleRect(rect);
                                                imageView.setClipBounds(rect);
                                                chatFragment.attachmentIcon = imageView;
                                                Context activityContext = chatFragment.getActivity();
                                                if (activityContext != null) {
                                                    Intent intent = new Intent(chatFragment.getActivity(), MobilistenImageViewerActivity.class);
                                                    intent.putExtras(bundle);
                                                    intent.putExtra("clip_rect", rect);
                                                    // The scene transition animates the tapped thumbnail
                                                    // as the shared element named chatImageTransition.
                                                    activityContext.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(chatFragment.getActivity(), imageView, "chatImageTransition").toBundle());
                                                    return;
                                                }
                                                return;
                                            }
                                            // A null chatViewHolder throws here inside the try, so
                                            // the catch only logs it and no viewer opens.
                                            Intrinsics.throwUninitializedPropertyAccessException("chatViewHolder");
                                            throw null;
                                        } catch (Exception e) {
                                            LiveChatUtil.log(e);
                                            return;
                                        }
                                    } else {
                                        // This throw is outside the try, so a holder without an
                                        // imageView fails the click with an exception instead of a
                                        // log entry.
                                        Intrinsics.throwUninitializedPropertyAccessException("imageView");
                                        throw null;
                                    }
                                } else {
                                    return;
                                }
                            } else if (audioMessageHolder.message != null) {
                                Message.Extras fileExtras = audioMessageHolder.message.getExtras();
                                if (fileExtras != null) {
                                    String localFilePath = fileExtras.getLocalFilePath();
                                    // Non-image files need both a local path and a listener;
                                    // without either the click does nothing.
                                    if (localFilePath != null && chatCardListener != null) {
                                        ((ChatFragment) chatCardListener).openFile(new File(localFilePath));
                                        return;
                                    }
                                    return;
                                }
                                return;
                            } else {
                                return;
                            }
                        }
                    }
                }
                // No local copy yet: start the transfer unless one is already running
                if (audioMessageHolder.message != null) {
                    // isUploading is keyed by message id, so another tap while the same message is
                    // transferring does nothing.
                    FileUploadManager manager = FileUploadManager.getInstance();
                    Message pendingMessage = audioMessageHolder.message;
                    if (!manager.isUploading(pendingMessage != null ? pendingMessage.getId() : null)) {
                        SalesIQChat chat = audioMessageHolder.chat;
                        Message callbackMessage = audioMessageHolder.message;
                        Intrinsics.checkNotNull(callbackMessage);
                        // The callback is built from the holder's chat and this message's
                        // attachment.
                        UploadCallback createUploadCallback = BaseMessageHolder.createUploadCallback(chat, callbackMessage.getAttachment());
                        FileUploadManager uploadManager = FileUploadManager.getInstance();
                        Message chatMessage = audioMessageHolder.message;
                        String chatId = chatMessage != null ? chatMessage.getChatId() : null;
                        Message idMessage = audioMessageHolder.message;
                        String id = idMessage != null ? idMessage.getId() : null;
                        ChatFileManager chatFileManager = ChatFileManager.INSTANCE;
                        Message namedMessage = audioMessageHolder.message;
                        Intrinsics.checkNotNull(namedMessage);
                        Message.Attachment fileAttachment = namedMessage.getAttachment();
                        String attachmentName = fileAttachment != null ? fileAttachment.getFileName() : null;
                        Message keyMessage = audioMessageHolder.message;
                        // ChatFileManager derives the target file name from the attachment's file
                        // name and the sanitized message id.
                        String downloadFileName = chatFileManager.getFileName(attachmentName, NullSafeUtils.sanitize(keyMessage != null ? keyMessage.getId() : null));
                        Message sizedMessage = audioMessageHolder.message;
                        if (!(sizedMessage == null || (attachment = sizedMessage.getAttachment()) == null)) {
                            attachmentSize = attachment.getSize();
                        }
                        // attachmentSize stays null when the message or attachment is missing, and
                        // toLongOrZero converts it before the call.
                        uploadManager.upload(chatId, id, createUploadCallback, downloadFileName, NullSafeUtils.toLongOrZero(attachmentSize));
                        // The play container switches to the cancel icon and gets the same padding
                        // on all four sides; each view call is skipped when the container is null.
                        ImageView statusIcon = audioMessageHolder.playContainer;
                        if (statusIcon != null) {
                            statusIcon.setImageResource(R.drawable.salesiq_vector_cancel_light);
                        }
                        int dpToPx = com.bumptech.glide.c_2.h0(4);
                        if (statusIcon != null) {
                            statusIcon.setPadding(dpToPx, dpToPx, dpToPx, dpToPx);
                        }
                        SalesIQChat boundChat = audioMessageHolder.chat;
                        Message boundMessage = audioMessageHolder.message;
                        Intrinsics.checkNotNull(boundMessage);
                        // Rebinding the holder to its current chat and message lets the card
                        // reflect that a transfer has started.
                        audioMessageHolder.bindMessage(boundChat, boundMessage);
                        return;
                    }
                    return;
                }
                return;
            default:
                // Every non-zero action lands here; chat and message must both be set, or
                // checkNotNull throws before updateAttachment runs.
                Intrinsics.checkNotNullParameter(audioMessageHolder, "this$0");
                SalesIQChat currentChat = audioMessageHolder.chat;
                Intrinsics.checkNotNull(currentChat);
                Message currentMessage = audioMessageHolder.message;
                Intrinsics.checkNotNull(currentMessage);
                // The play container is passed as the view to update, together with an
                // AudioAttachmentUpdater bound to this holder.
                audioMessageHolder.updateAttachment(currentChat, currentMessage, audioMessageHolder.playContainer, chatCardListener, new AudioAttachmentUpdater(audioMessageHolder));
                return;
        }
    }
}
