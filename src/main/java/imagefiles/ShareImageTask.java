package imagefiles;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Shares an image (the file, else the image at the URL, fetched through Glide's cache): it is
 * copied into the app's cache (its images folder) and offered to other apps. Runs off the
 * main thread.
 */
public final class ShareImageTask implements Runnable {
    private final File file;
    private final String url;
    private final Context context;
    private final String fileName;

    public ShareImageTask(File file, String url, Context context, String fileName) {
        this.file = file;
        this.url = url;
        this.context = context;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        try {
            File source = file != null ? file : Glide.with(context).downloadOnly().load(url).submit().get();
            // fileName is the image's extension (".png"): the copy is named by the time of its share.
            File target = new File(new File(context.getCacheDir(), "Mobilisten Images"), "IMG_" + System.currentTimeMillis() + fileName);
            target.getParentFile().mkdirs();
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            // The app's one file provider (root paths) hands the copy to the receiving app.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".flutter.share_provider", target);
            Intent send = new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
    }
}
