/*
 * Downloads a message attachment over HTTP on its own thread and writes it to the message's file
 * on disk. run opens the connection and passes the stream to downloadToFile, which recreates the
 * file and hands it to copyStream. copyStream reports integer percent progress for the chat and
 * download key, and aborts once the key leaves FileUploadManager's active downloads. Null extras
 * mark a failed download. Whatever the outcome, the progress is cleared and the key removed at the
 * end of run.
 */
package audio.playback;

import android.util.Log;

import app.chat.messages2.ChatMessageHelper;
import app.chat.messages2.SetChatMetaCoroutine;
import app.message.MessageType;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;
import com.zoho.livechat.android.utils.LiveChatUtil;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import transfer.FileUploadManager;
import network.HttpClient;
import okhttp3.HttpUrl;
import scope.AppScope;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;

/**
 * Downloads file and writes to disk
 */
public final class FileDownloadThread extends Thread {

    /**
     * Identifies the file on disk
     */
    public String messageId;

    /**
     * Expected file length in bytes; 0 disables progress tracking
     */
    public double expectedLength;

    /**
     * Chat the message belongs to
     */
    public String chatId;

    /**
     * Key of the message being downloaded; the download goes on only while it is listed in
     * {@link FileUploadManager}
     */
    public String downloadKey;

    /**
     * Request used to open the connection
     */
    public HttpUrl.Builder request;

    /**
     * Copy bytes from input stream to output stream
     *
     * @param input stream to read
     * @param output file to write
     *
     * @throws IOException copy failure or download no longer active
     */
    public void copyStream(InputStream input, FileOutputStream output)
            throws IOException {
        byte[] buffer = new byte[8192];
        int bytesRead;
        int totalRead = 0;
        double currentProgress = -1;
        boolean isComplete = false;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
            // Progress, completion handling and the active-download check happen only when
            // expectedLength is nonzero. With 0, the bytes are copied straight through.
            if (0 != expectedLength) {
                totalRead += bytesRead;
                double progress;
                // Truncated to a whole percent, e.g. 8192 bytes of an expected 200000 gives
                // 0.04096, then 4.
                progress = (double) totalRead / expectedLength;
                progress = (int) (progress * 100);
                String chId = chatId;
                String key = downloadKey;
                // Sends an update only when the percent changes. currentProgress starts at -1, so
                // the first chunk always reports.
                if (chId != null && !key.isEmpty() && currentProgress != progress) {
                    ChatMessageHelper.setMessageProgress(chId,
                            key, (int) progress
                    );
                    currentProgress = progress;
                }

                // At 100 percent, extras are built from the written file and stored. If media
                // metadata could not be read from the file, a coroutine records the message as a
                // File type.
                if (progress == 100) {
                    Message.Extras extras = ChatMessageHelper.buildFileExtras(messageId);
                    if (extras != null) {
                        ChatMessageHelper.updateMessageExtras(chatId,
                                downloadKey, extras);
                        if (extras.isMediaMetaDataRetrieverFailed()) {
                            MessageType messageType = MessageType.File;
                            BuildersKt.launch(AppScope.instance, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                    new SetChatMetaCoroutine(chatId, downloadKey,
                                            messageType, null));
                        }
                    }
                    isComplete = true;
                }

                // within the expected size, stop once the download is no longer active
                if (totalRead <= expectedLength && !isComplete) {
                    // The IOException lands in downloadToFile's catch, which deletes the partial
                    // file and sets null extras.
                    if (!((ArrayList) FileUploadManager.getInstance().activeDownloads).contains(key)) {
                        throw new IOException();
                    }
                    continue;
                }
                if (totalRead >= expectedLength * progress / 100) {
                    isComplete = false;
                }
            }
        }
        output.flush();
    }

    /**
     * Writes {@code input} to the file of {@link #messageId}, deleting that file on failure
     *
     * @param input input stream for fetch
     */
    public void downloadToFile(InputStream input) {
        File file = null;
        FileOutputStream fileOutputStream = null;
        try {
            // Any existing file is deleted and an empty one created, so bytes from an earlier
            // download cannot remain past the new end.
            file = ChatFileManager.INSTANCE.getFileFromDisk(messageId);
            if (file.exists()) {
                ChatCacheDir.deleteCacheFile(file);
            }
            ChatCacheDir.createCacheFile(file);
            fileOutputStream = new FileOutputStream(file);
            copyStream(input, fileOutputStream);
        }
        catch (final Exception e) {
            // On failure the partial file is removed, and null extras mark the download as failed.
            if (file != null) {
                ChatCacheDir.deleteCacheFile(file);
            }
            LiveChatUtil.log(e);
            ChatMessageHelper.updateMessageExtras(chatId, downloadKey, null);
        }
        finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                }
                catch (Exception e) {
                    Log.e("ZohoLiveDesk", e.getMessage());
                }
            }
        }
    }

    @Override
    public void run() {
        final String chId = chatId;
        final String key = downloadKey;
        InputStream input = null;
        try {
            ChatMessageHelper.updateMessageExtras(chId,
                    key, new Message.Extras());
            // Connect and read each time out after 30 seconds, and redirects are followed.
            HttpURLConnection connection = HttpClient.openConnection(request, true, false);
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setInstanceFollowRedirects(true);
            // Only a 200 response is written to disk. Any other status marks the download as
            // failed.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                input = connection.getInputStream();
                downloadToFile(input);
            }
            else {
                ChatMessageHelper.updateMessageExtras(chId, key, null);
            }
        }
        catch (final Exception e) {
            ChatMessageHelper.updateMessageExtras(chId, key, null);
        }
        finally {
            // Runs after success, failure or abort alike, so progress never stays visible and the
            // key never stays in the active list.
            ChatMessageHelper.setMessageProgress(chId, key, null);
            ((ArrayList) FileUploadManager.getInstance().activeDownloads).remove(key);

            if (input != null) {
                try {
                    input.close();
                }
                catch (Exception e) {
                    LiveChatUtil.log(e);
                }
            }
        }
    }
}
