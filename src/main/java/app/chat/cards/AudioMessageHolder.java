package app.chat.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import java.io.File;

import app.imageviewer.GlideImageRequestListener;
import app.jobs.TaskRunnable;
import images.ImageLoader;
import kotlin.jvm.internal.Ref;

import kotlin.jvm.functions.Function2;
import listeners.ChatCardListener;
import transfer.FileUploadManager;

/**
 * The chat's image message row (the jobs' runnables also reach it, TaskRunnable case 4): the
 * image once it is on the device, else a download action over it; a tap on the image opens it in
 * the viewer or downloads it (AttachmentClickListener 0), the action starts or stops the
 * download (AttachmentClickListener 1).
 */
public class AudioMessageHolder extends BaseMessageHolder {
    /** The message list's view type of these rows. */
    public static int viewType;

    public ImageView imageView;
    /** The download / cancel action over the image. */
    public ImageView playContainer;
    /** The download's progress ring. */
    public ProgressRing actionContainer;

    public AudioMessageHolder(View itemView) {
        super(itemView);
    }

    public AudioMessageHolder(View itemView, ChatCardListener listener) {
        super(itemView, listener);
        imageView = itemView.findViewById(R.id.siq_image_view);
        playContainer = itemView.findViewById(R.id.siq_image_action);
        actionContainer = itemView.findViewById(R.id.siq_image_progress);
        imageView.setOnClickListener(new AttachmentClickListener(this, listener, 0));
        playContainer.setOnClickListener(new AttachmentClickListener(this, listener, 1));
    }

    /**
     * Whether the image is on the device is read on the SDK's background executor (TaskRunnable 4), which posts
     * the image (showImage) or the download action (showDownload) to the row.
     */
    @Override
    public void bindMessage(SalesIQChat chat, Message message) {
        super.bindMessage(chat, message);
        Message.Extras extras = message.getExtras();
        Ref.ObjectRef<File> file = new Ref.ObjectRef<>();
        file.element = extras != null && extras.getLocalFilePath() != null ? new File(extras.getLocalFilePath()) : null;
        Ref.LongRef localFileSize = new Ref.LongRef();
        localFileSize.element = extras != null ? extras.getLocalFileSize() : 0L;
        com.zoho.livechat.android.utils.LiveChatUtil.submitTaskToExecutorServiceSafely(new TaskRunnable(file, localFileSize, this, message, 4));
    }

    /** The image on the device, loaded into the row (cleared when it can't be, GlideImageRequestListener 3). */
    public final void showImage(Message message, File file) {
        ImageLoader.loadImage(imageView, file, null, false, false, new GlideImageRequestListener(3, this), null, null, null, null, false, 0);
        playContainer.setVisibility(View.GONE);
        actionContainer.reset();
    }

    /** No image on the device yet: the download action, or the cancel over a turning ring while it downloads. */
    public final void showDownload(Message message) {
        imageView.setImageDrawable(null);
        playContainer.setVisibility(View.VISIBLE);
        if (FileUploadManager.getInstance().isDownloading(message.getId())) {
            showUploadingState();
        } else {
            playContainer.setImageResource(R.drawable.salesiq_download_arrow);
            actionContainer.reset();
        }
    }

    /** The transfer in progress: the cancel action over a turning ring. */
    public final void showUploadingState() {
        playContainer.setImageResource(R.drawable.salesiq_vector_cancel_light);
        actionContainer.setVisibility(View.VISIBLE);
        actionContainer.setIndeterminate(true);
    }

    /** Stops a running download of the attachment or starts it; [onChange] then gets (true, message). */
    public final void updateAttachment(SalesIQChat chat, Message message, ImageView actionIcon, ChatCardListener listener, Function2 onChange) {
        handleAction(chat, message, actionIcon, listener, onChange);
    }

    /** The progress ring of a transfer; reset hides it. */
    public static class ProgressRing extends android.widget.ProgressBar {
        public ProgressRing(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void reset() {
            setVisibility(View.GONE);
        }
    }
}
