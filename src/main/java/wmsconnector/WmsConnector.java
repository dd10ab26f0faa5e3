package wmsconnector;

import app.chat5.ChatMessageHandler;

import android.content.SharedPreferences;

import app.chat3.ChatMessage;
import app.chat3.MessageChannel;
import com.bumptech.glide.c_2;
import com.zoho.livechat.android.utils.LiveChatUtil;
import core.WmsListener;
import errors.ConnectionException;
import media.decoder.WorkerThread;
import network.HttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import prefs.ChatPreferences;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The real-time channel to the chat server: a WebSocket to the "wms_server_url" that device
 * registration stored. The server echoes each message the visitor sends and pushes the
 * operator's messages, typing and status; each push reaches {@link #listener} as its data and
 * type. The server's answers to the requests sent on it (ChatMessage) are handed to each request's
 * handler by the receive loop (WorkerThread type 3), which runs while the channel is open.
 */
public final class WmsConnector {

    /** Open channels by their URL. */
    public static final HashMap<String, MessageChannel> connections = new HashMap<>();
    /** Hears the server's pushes. */
    public static volatile WmsListener listener;

    private static MessageChannel channel;
    private static WebSocket socket;
    private static WorkerThread receiver;

    private WmsConnector() {
    }

    /**
     * Opens the channel unless it is open, waiting up to 10 s for the server; true when it is
     * open. False when no server URL is stored yet (the device is not registered).
     */
    public static synchronized boolean connect() {
        if (isConnected()) {
            return true;
        }
        SharedPreferences preferences = ChatPreferences.getPreferences();
        String url = preferences != null ? preferences.getString("wms_server_url", null) : null;
        if (url == null || url.isEmpty()) {
            return false;
        }
        reset();
        // Without another listener set, the pushes go to the app's chat handler.
        if (listener == null) {
            listener = ChatMessageHandler.getInstance();
        }
        MessageChannel opening = new MessageChannel();
        CountDownLatch opened = new CountDownLatch(1);
        opening.systemHandler = frame -> {
            WmsListener current = listener;
            Object data = frame.get("data");
            // The session's id, which the SDK's requests name it by ("sid").
            if ("session".equals(frame.get("type")) && data instanceof Hashtable) {
                preferences.edit().putString("sid", Objects.toString(((Hashtable) data).get("sid"), null)).apply();
                return;
            }
            if (current != null) {
                current.handleEvent(data instanceof Hashtable ? (Hashtable) data : new Hashtable(), String.valueOf(frame.get("type")));
            }
        };
        // A finished exchange goes to the handler of the request it answers.
        opening.responseHandler = message -> ((ChatMessage) message).handler.onResponse(message);
        WebSocket webSocket = HttpClient.okHttp().newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                opening.state = 1;
                opened.countDown();
                synchronized (WmsConnector.class) {
                    if (channel == opening && receiver == null) {
                        startReceiver(opening);
                    }
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                Object frame = c_2.N0(text);
                if (frame instanceof Hashtable) {
                    opening.receive((Hashtable) frame);
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
                closed();
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                LiveChatUtil.log(t);
                closed();
            }

            private void closed() {
                opening.state = -1;
                opened.countDown();
                synchronized (WmsConnector.class) {
                    connections.remove(url, opening);
                    if (channel == opening && receiver != null) {
                        receiver.interrupt();
                    }
                }
            }
        });
        opening.transport = frame -> {
            if (opening.state != 1 || !webSocket.send(frame)) {
                throw new ConnectionException("The real-time channel is closed");
            }
        };
        channel = opening;
        socket = webSocket;
        connections.put(url, opening);
        try {
            opened.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (opening.state == 1) {
            startReceiver(opening);
        }
        return opening.state == 1;
    }

    /** Starts the receive loop of the open channel; the caller holds the class lock. */
    private static void startReceiver(MessageChannel opened) {
        receiver = new WorkerThread(3, opened);
        receiver.setDaemon(true);
        receiver.start();
    }

    public static synchronized boolean isConnected() {
        return channel != null && channel.state == 1;
    }

    /** True while a channel is open or opening. */
    public static synchronized boolean isActive() {
        return channel != null && channel.state != -1;
    }

    /** Closes the channel, if any; the next connect opens a new one. */
    public static synchronized void reset() {
        if (socket != null) {
            socket.close(1000, null);
        }
        if (channel != null) {
            channel.state = -1;
            connections.values().remove(channel);
        }
        // The receive loop waits for the next answer; waking it lets it see the channel closed.
        if (receiver != null) {
            receiver.interrupt();
        }
        socket = null;
        channel = null;
        receiver = null;
    }
}
