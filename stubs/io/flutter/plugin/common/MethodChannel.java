package io.flutter.plugin.common;

/**
 * Stand-in for the Flutter engine's MethodChannel: a named channel on a messenger. Setting a
 * handler makes the calls the Dart side sends on this name reach it.
 */
public final class MethodChannel {

    /** The reply to one method call. */
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    /** Handles the calls sent on a channel. */
    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMethodCallHandler(name, handler);
    }

    /** A call from the platform side to the Dart side on this channel; no reply is awaited. */
    public void invokeMethod(String method, Object arguments) {
        messenger.invokeOnDart(name, new MethodCall(method, arguments));
    }
}
