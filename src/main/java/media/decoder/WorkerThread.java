/*
 * Thread whose run method picks a job by the type code fixed in its constructor, with payload
 * holding that job's input. Type 0 loops a decoder, 1 sets priority and runs a wrapped Runnable, 2
 * pings a URL, 3 consumes a message queue, 4 starts a visitor sync, 5 stores downloaded CSS, and 6
 * records one audio chunk. Any other code invokes the payload as a Function0. dispatchMessage and
 * drainQueue serve type 3 and expect a MessageChannel payload.
 */
package media.decoder;

import android.content.SharedPreferences;
import android.media.AudioRecord;
import android.net.Uri;
import android.util.Log;

import audio.playback.DistanceScaleRunnable;
import audio.playback.VoiceRecorder;
import kotlin.jvm.functions.Function0;
import app.ui.chat.ConversationViewHolder;
import java.util.concurrent.ThreadFactory;
import app.chat3.ChatMessage;
import app.chat3.MessageChannel;
import prefs.ChatPreferences;
import app.response.ResponseResult;
import app.chatapi.VisitorSync;
import okhttp3.HttpUrl;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

public final class WorkerThread
        extends Thread {
    public final int type;
    /**
     * run casts this according to type without checking, so a mismatched payload throws
     * ClassCastException.
     */
    public final Object payload;

    @Override
    public final void run() {
        int i = this.type;
        Object object = this.payload;
        switch (i) {
            // Any code not listed, such as 7, invokes the payload once as a Kotlin Function0.
            default: {
                ((Function0) object).invoke();
                return;
            }
            case 6: {
                // No Runnable reaches Thread except in the type 1 constructor, so this call does
                // nothing.
                super.run();
                VoiceRecorder voiceRecorder = (VoiceRecorder) object;
                AudioRecord audioRecord = voiceRecorder.audioRecord;
                byte[] buffer = voiceRecorder.buffer;
                int length = buffer.length;
                int n = 0;
                // One read per run of at most buffer.length bytes; zero or a negative error code
                // skips both the write and the power step.
                int read = audioRecord.read(buffer, 0, length);
                try {
                    if (read > 0) {
                        voiceRecorder.wavFile.write(voiceRecorder.buffer, 0, read);
                        // Counts only the bytes actually read, matching what write() was given.
                        voiceRecorder.dataLength += read;
                    }
                } catch (IOException iOException) {
                    // write failures are ignored
                }
                double sum = 0.0;
                try {
                    // Sum of squared samples gives the mean power of this chunk
                    while (n < read) {
                        // Each byte counts as a signed sample: bytes 3 and -4 give sum 25 and mean
                        // 12.5.
                        double sample = voiceRecorder.buffer[n];
                        sum += sample * sample;
                        ++n;
                    }
                    // read > 0 also prevents dividing by zero, and a paused recording posts
                    // nothing.
                    if (read > 0 && !voiceRecorder.recordingPaused) {
                        double mean = sum / (double) read;
                        voiceRecorder.activity.runOnUiThread(new DistanceScaleRunnable(this, mean));
                    }
                } catch (Exception exception) {
                    // UI update failures are ignored
                }
                return;
            }
            case 5: {
                try {
                    String baseUrl = (String) object;
                    Object companion = HttpUrl.Companion;
                    xo.a_2.p(baseUrl, "baseUrl");
                    char[] digits = null;
                    HttpUrl parsedUrl = null;
                    try {
                        // If parsing throws, parsedUrl stays null and the newBuilder call below
                        // throws; the outer catch logs that.
                        HttpUrl.Builder httpUrlBuilder = HttpUrl.get(baseUrl).newBuilder();
                        httpUrlBuilder.build();
                        parsedUrl = httpUrlBuilder.build();
                    } catch (IllegalArgumentException illegalArgumentException) {
                        // an unparsable URL leaves it null
                    }
                    HttpURLConnection connection = network.HttpClient.openConnection(parsedUrl.newBuilder(),
                            true, true);
                    // Connect and read timeouts are 30 seconds each, and redirects are followed.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(30000);
                    connection.setInstanceFollowRedirects(true);
                    // Only a 200 body is used; any other code ends the job without storing
                    // anything.
                    if (connection.getResponseCode() == 200) {
                        String css = a8.a_2.j0(connection.getInputStream());
                        // A blank body, or unavailable preferences, stores nothing; otherwise the
                        // trimmed text goes under article_css with an asynchronous apply.
                        if (css.trim().length() > 0 && ChatPreferences.getPreferences() != null) {
                            SharedPreferences.Editor editor = ChatPreferences.getPreferences().edit();
                            editor.putString("article_css", css.trim());
                            editor.apply();
                        }
                    }
                    return;
                } catch (Exception exception) {
                    LiveChatUtil.log(exception);
                    return;
                }
            }
            case 4: {
                ConversationViewHolder conversationViewHolder = (ConversationViewHolder) object;
                SalesIQChat salesIQChat = LiveChatUtil.getChat(conversationViewHolder.chat.getChid());
                // Proceeds only for an existing chat with status 1 or 5; a null chat or status 2
                // returns here.
                if (salesIQChat == null || salesIQChat.getStatus() != 1 && salesIQChat.getStatus() != 5) {
                    return;
                }
                VisitorSync visitorSync = new VisitorSync(conversationViewHolder.chat.getVisitorid(), true);
                visitorSync.start();
                return;
            }
            case 3: {
                // take() blocks until a message arrives, so a change of state away from 1 is seen
                // only after the next message is handled.
                while (((MessageChannel) object).state == 1) {
                    try {
                        // A failure on one message is logged and the loop goes on; the table is
                        // cleared after dispatch, so a handler still holding it sees it empty.
                        Hashtable hashtable = (Hashtable) ((MessageChannel) object).queue.take();
                        this.dispatchMessage(hashtable);
                        hashtable.clear();
                    } catch (Exception exception) {
                        LiveChatUtil.log(exception);
                    }
                }
                return;
            }
            case 2: {
                Map map = (Map) object;
                // Every map entry is added as a query parameter on the fixed base, and each value
                // is cast to String.
                Uri.Builder builder = Uri.parse("https://pagead2.googlesyndication.com/pagead/gen_204?id=gmob-apps")
                        .buildUpon();
                for (String key : (Set<String>) map.keySet()) {
                    builder.appendQueryParameter(key, (String) map.get(key));
                }
                String url = builder.build().toString();
                try {
                    // Only the response code is read; the body is never consumed.
                    HttpURLConnection httpUrlConnection = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        int responseCode = httpUrlConnection.getResponseCode();
                        if (responseCode < 200 || responseCode >= 300) {
                            // 65 covers the fixed wording plus the digits of the code.
                            int capacity = String.valueOf(url).length() + 65;
                            Log.w("HttpUrlPinger", new StringBuilder(capacity).append("Received non-success response code ")
                                    .append(responseCode).append(" from pinging URL: ").append(url).toString());
                        }
                    } finally {
                        // Disconnects in finally, so the connection is released even when
                        // getResponseCode throws.
                        httpUrlConnection.disconnect();
                    }
                } catch (IndexOutOfBoundsException indexOutOfBoundsException) {
                    // IndexOutOfBoundsException is caught separately so it is logged as a parse
                    // error rather than a ping error.
                    String message = indexOutOfBoundsException.getMessage();
                    // 32 is the length of "Error while parsing ping URL: " plus ". ".
                    Log.w("HttpUrlPinger", new StringBuilder(String.valueOf(url).length() + 32 + String.valueOf(message).length())
                            .append("Error while parsing ping URL: ").append(url).append(". ").append(message).toString(),
                            indexOutOfBoundsException);
                } catch (IOException | RuntimeException exception) {
                    String message = exception.getMessage();
                    // 27 is the length of "Error while pinging URL: " plus ". ".
                    Log.w("HttpUrlPinger", new StringBuilder(String.valueOf(url).length() + 27 + String.valueOf(message).length())
                            .append("Error while pinging URL: ").append(url).append(". ").append(message).toString(),
                            exception);
                }
                return;
            }
            case 1: {
                // Android priority 9 is a lower priority than the default 0; super.run() then runs
                // the Runnable from the type 1 constructor.
                android.os.Process.setThreadPriority(9);
                super.run();
                return;
            }
            case 0: {
                LauncherListener simpleDecoder = (LauncherListener) object;
                try {
                    // decode() is called until it returns false; an interrupt ends the thread with
                    // an IllegalStateException.
                    while (simpleDecoder.decode()) {
                    }
                    return;
                } catch (InterruptedException interruptedException) {
                    throw new IllegalStateException(interruptedException);
                }
            }
        }
    }

    /**
     * A table without eid goes to the system handler; otherwise it is matched to the pending
     * ChatMessage under that eid, and the message's result is built or updated from res.
     */
    public final void dispatchMessage(Hashtable hashtable) {
        String eid = (String) hashtable.get("eid");
        MessageChannel messageChannel = (MessageChannel) this.payload;
        if (eid == null) {
            messageChannel.systemHandler.handle(hashtable);
            return;
        }
        // The rs status is parsed from its text form, so a missing rs becomes "null" and parseInt
        // throws NumberFormatException outside the try.
        int n = Integer.parseInt(hashtable.get("rs") + "");
        ChatMessage chatMessage = (ChatMessage) messageChannel.messages.get(eid);
        // Messages without a handler are skipped and stay in the map.
        if (chatMessage.handler != null) {
            try {
                if (n >= 0) {
                    ResponseResult result = chatMessage.result;
                    // A completed result is updated in place: type 2 takes only the d string from
                    // res, and other types replace the whole result.
                    if (result != null && result.complete) {
                        if (chatMessage.type == 2) {
                            Hashtable res = (Hashtable) hashtable.get("res");
                            if (res.containsKey("d")) {
                                result.setData((String) res.get("d"));
                            }
                        } else {
                            result.setResult(hashtable.get("res"));
                        }
                    } else {
                        // A new result wraps res with a true flag for type 4; type 2 with a d
                        // entry wraps that string; type 1, or type 2 without d, wraps res as is.
                        if (chatMessage.type != 1 && chatMessage.type != 2) {
                            chatMessage.result = new ResponseResult(hashtable.get("res"), chatMessage.type == 4);
                        } else {
                            Hashtable res = (Hashtable) hashtable.get("res");
                            if (res.containsKey("d") && chatMessage.type == 2) {
                                chatMessage.result = new ResponseResult((String) res.get("d"), chatMessage.type == 2);
                            } else {
                                chatMessage.result = new ResponseResult(hashtable.get("res"));
                            }
                        }
                    }
                    // rs 3 leaves the message pending, rs 4 delivers and removes it, and other
                    // non-negative codes such as 0 only store the result.
                    if (n != 3) {
                        if (n == 4) {
                            messageChannel.responseHandler.onResponse(chatMessage);
                            messageChannel.messages.remove(eid);
                        }
                    }
                } else {
                    // A negative rs is an error: c and m are read and stripped from err, then the
                    // message is delivered and removed.
                    Hashtable err = (Hashtable) hashtable.get("err");
                    new Hashtable();
                    Integer.parseInt(err.get("c") + "");
                    String message = (String) err.get("m");
                    err.remove("c");
                    err.remove("m");
                    messageChannel.responseHandler.onResponse(chatMessage);
                    messageChannel.messages.remove(eid);
                }
            } catch (Exception exception) {
                // On any exception the message stays in the map unless removal already happened.
                LiveChatUtil.log(exception);
            }
        }
    }

    /**
     * Moves all queued tables out in one drainTo call and dispatches them in order on the calling
     * thread; unlike run's loop, it does not clear them.
     */
    public final void drainQueue() {
        MessageChannel messageChannel = (MessageChannel) this.payload;
        if (messageChannel.queue.size() > 0) {
            ArrayList arrayList = new ArrayList();
            messageChannel.queue.drainTo(arrayList);
            for (Hashtable hashtable : (ArrayList<Hashtable>) arrayList) {
                this.dispatchMessage(hashtable);
            }
        }
    }

    public WorkerThread(LauncherListener launcherListener) {
        // The thread is named for the type 0 decoder loop.
        super("ExoPlayer:SimpleDecoder");
        this.type = 0;
        this.payload = launcherListener;
    }

    /**
     * The caller must pair type with the payload class that run's matching branch casts to.
     */
    public WorkerThread(int type, Object payload) {
        super();
        this.type = type;
        this.payload = payload;
    }

    public WorkerThread(String baseUrl) {
        super();
        this.type = 5;
        this.payload = baseUrl;
    }

    /**
     * The Runnable goes to Thread so that super.run() in type 1 executes it; the ThreadFactory
     * becomes the payload.
     */
    public WorkerThread(ThreadFactory taskExecutor, Runnable runnable) {
        super(runnable);
        this.type = 1;
        this.payload = taskExecutor;
    }

    /**
     * Type 2: the map's keys and values become the ping URL's query parameters.
     */
    public WorkerThread(HashMap hashMap) {
        super();
        this.type = 2;
        this.payload = hashMap;
    }
}
