/*
 * Click handler that gives a pending attachment file a fresh timestamp in its name, closes an
 * overlay and starts the upload. The file and its timestamp live in shared Ref holders. Anything
 * else holding those refs therefore sees the renamed File and the new timestamp, and the upload
 * receives the same timestamp that is now in the name. Upload failures are logged and are not
 * thrown out of the click.
 */
package app.chat4;

import android.view.View;
import android.view.WindowManager;

import com.zoho.livechat.android.utils.LiveChatUtil;
import common.TimeUtils;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;
import java.io.InputStream;

public final class FileRenameUploadListener implements View.OnClickListener {

    public final Ref.ObjectRef fileHolder;
    public final Ref.LongRef sequenceHolder;
    public final WindowManager windowManager;
    public final View overlayView;
    public final ChatFragment viewModel;
    public final InputStream stream;
    public final String mimeType;
    public final long fileSize;
    public final String fileKey;

    public FileRenameUploadListener(Ref.ObjectRef objectRef, Ref.LongRef longRef, WindowManager windowManager, View view, CoroutineScope coroutineScope, ChatFragment viewModel, InputStream stream, String mimeType, long fileSize, String fileKey) {
        this.fileHolder = objectRef;
        this.sequenceHolder = longRef;
        this.windowManager = windowManager;
        this.overlayView = view;
        this.viewModel = viewModel;
        this.stream = stream;
        this.mimeType = mimeType;
        this.fileSize = fileSize;
        this.fileKey = fileKey;
    }

    @Override
    public final void onClick(View view) {
        Object returnValue2;
        String str = null;
        String renamedFileName;
        ChatFragment viewModel = this.viewModel;
        InputStream stream = this.stream;
        String mimeType = this.mimeType;
        long fileSize = this.fileSize;
        String fileKey = this.fileKey;
        Ref.ObjectRef fileHolder = this.fileHolder;
        Ref.LongRef sequenceHolder = this.sequenceHolder;
        File fileFromHolder = (File) fileHolder.element;
        String fileName;
        // Replaces the old timestamp in the file name with a fresh one
        if (fileFromHolder != null && (fileName = fileFromHolder.getName()) != null) {
            // Java evaluates arguments left to right, so the old sequence value is read before the
            // assignment stores the new timestamp. sequenceHolder advances even if the rename
            // below fails.
            renamedFileName = gp.j_2.c1(fileName, String.valueOf(sequenceHolder.element), String.valueOf(sequenceHolder.element = TimeUtils.getTimestamp()));
        } else {
            renamedFileName = null;
        }
        if (renamedFileName == null) {
            renamedFileName = "";
        }
        File fileFromHolder1 = (File) fileHolder.element;
        // The holder is pointed at the new path only when renameTo reports success; otherwise it
        // keeps the old File.
        if (fileFromHolder1 != null && fileFromHolder1.renameTo(new File(fileFromHolder1.getParent(), renamedFileName))) {
            File updatedFile = (File) fileHolder.element;
            fileHolder.element = new File(updatedFile != null ? updatedFile.getParent() : str, renamedFileName);
        }
        // Removes the overlay synchronously, before the upload begins.
        if (this.windowManager != null) {
            this.windowManager.removeViewImmediate(this.overlayView);
        }
        try {
            // Passes the File and timestamp currently in the holders, so the upload gets the
            // renamed file when the rename succeeded; 64 is forwarded unchanged.
            ChatFragment.uploadAttachment(viewModel, stream, (File) fileHolder.element, mimeType, fileSize, fileKey, sequenceHolder.element, 64);
            returnValue2 = Unit.INSTANCE;
        } catch (Throwable th) {
            returnValue2 = com.bumptech.glide.c_2.c0(th);
        }
        // Any Throwable from the upload is wrapped by com.bumptech.glide.c_2.c0. Only a
        // kotlin.Result.Failure yields an exception to log; a normal return leaves Unit, so
        // nothing is logged.
        Throwable error = returnValue2 instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) returnValue2).exception : null;
        if (error != null) {
            LiveChatUtil.log(error);
        }
    }
}
