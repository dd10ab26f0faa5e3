package app.chat3;

import errors.ConnectionException;

import java.util.Hashtable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * One open real-time connection to the chat server. Requests go out as JSON frames through
 * {@link #transport} and wait in {@link #messages} under their id; the server's answers carry that
 * id as "eid" and are queued for the receive loop, while frames without one (the server's pushes:
 * messages, typing, status) go to {@link #systemHandler}.
 */
public final class MessageChannel {

    /** Sends one JSON text frame. */
    public interface Transport {
        void send(String frame) throws ConnectionException;
    }

    /** Takes a frame the server pushed on its own. */
    public interface SystemHandler {
        void handle(Hashtable frame);
    }

    /** Hears that a request (a ChatMessage) got its final answer or its error. */
    public interface ResponseHandler {
        void onResponse(Object chatMessage);
    }

    /** 0 connecting, 1 open, -1 closed or failed. */
    public volatile int state;
    /** Requests waiting for their answer, by id. */
    public final ConcurrentHashMap messages = new ConcurrentHashMap();
    /** Requests in the order they were sent. */
    public final ConcurrentLinkedQueue outbox = new ConcurrentLinkedQueue();
    /** Answers to requests, for the receive loop. */
    public final LinkedBlockingQueue<Hashtable> queue = new LinkedBlockingQueue<>();
    public Transport transport;
    public SystemHandler systemHandler;
    public ResponseHandler responseHandler;

    /** A frame the server sent, parsed: answers are queued, pushes handled at once. */
    public void receive(Hashtable frame) {
        if (frame.get("eid") == null) {
            if (systemHandler != null) {
                systemHandler.handle(frame);
            }
        } else {
            queue.add(frame);
        }
    }
}
