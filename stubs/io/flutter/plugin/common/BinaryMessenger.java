package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Flutter engine's messenger between Dart and the platform. Calls are passed as
 * objects, not encoded bytes: a call sent on a channel name reaches the handler set for that name
 * and its reply reaches the caller; with no handler the call answers not-implemented. A call the
 * platform side makes on a channel reaches the Dart side's {@link #dart} (none: dropped).
 */
public final class BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    /** The Dart side as it hears the platform's calls. */
    public interface DartSide {
        void onCall(String channel, MethodCall call);
    }

    /** Hears the calls the platform side makes (the host prints them; a test keeps them). */
    public volatile DartSide dart;

    void invokeOnDart(String channel, MethodCall call) {
        DartSide side = dart;
        if (side != null) {
            side.onCall(channel, call);
        }
    }

    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** Sends a call from the Dart side on channel. A handler that throws answers an error. */
    public void send(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
            return;
        }
        try {
            handler.onMethodCall(call, result);
        } catch (RuntimeException e) {
            result.error("error", e.getMessage(), e.toString());
        }
    }
}
