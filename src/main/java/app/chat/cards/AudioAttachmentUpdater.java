/*
 * Two-argument Kotlin callback that refreshes an AudioMessageHolder when an attachment's message
 * changes. It first checks whether a sent message still lacks part of its local file and no
 * download is running. If so, it resets the holder's action container, shows the uploading layout
 * and stops there, so the rebind below is skipped. Otherwise, when a_2.g holds for the first
 * argument and Boolean.TRUE, it rebinds the holder with the holder's stored chat and the new
 * message.
 */
package app.chat.cards;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

import app.message.DeliveryStatus;
import kotlin.Unit;
import transfer.FileUploadManager;
import utils.StringUtils;
import xo.a_2;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AudioAttachmentUpdater extends Lambda implements Function2 {

    public final AudioMessageHolder audioHolder;

    public AudioAttachmentUpdater(AudioMessageHolder audioMessageHolder) {
        super(2);
        this.audioHolder = audioMessageHolder;
    }

    @Override
    public final Object invoke(Object bool, Object messageObject) {
        Message message = (Message) messageObject;
        DeliveryStatus status = null;
        if (message != null) {
            status = message.getStatus();
        }
        // A sent attachment whose local copy is incomplete and not being fetched goes back to the pending state
        if (status == DeliveryStatus.Sent) {
            Message.Extras extras = message.getExtras();
            int localFileSize = StringUtils.safeToInt(extras != null ? Long.valueOf(extras.getLocalFileSize()) : null);
            Message.Attachment attachment = message.getAttachment();
            // Both sizes go through StringUtils.safeToInt as boxed Longs, passing null when extras
            // or attachment is missing. For example, a local size of 4000 against an attachment
            // size of 10000, with no download for this message id, takes the early return.
            if (localFileSize < StringUtils.safeToInt(attachment != null ? Long.valueOf(attachment.getSize()) : null)
                    && !FileUploadManager.getInstance().isDownloading(message.getId())) {
                audioHolder.actionContainer.reset();
                audioHolder.showUploadingState();
                return Unit.INSTANCE;
            }
        }
        if (a_2.g(bool, Boolean.TRUE)) {
            AudioMessageHolder audioMessageHolder = audioHolder;
            audioMessageHolder.bindMessage(audioMessageHolder.chat, message);
        }
        return Unit.INSTANCE;
    }
}
