package io.flutter.plugin.common;

import java.util.Map;

/**
 * Stand-in for the Flutter engine's MethodCall: a method name and its arguments, as the Dart side
 * sends them on a channel.
 */
public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
        this.a = method;
        this.b = arguments;
    }

    /** The argument under key when the arguments are a map; null when absent. */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        if (arguments == null) {
            return null;
        }
        if (!(arguments instanceof Map)) {
            throw new ClassCastException("Arguments are not a map: " + arguments);
        }
        return (T) ((Map<?, ?>) arguments).get(key);
    }

    // The same under R8's short names, as the OneSignal plugin (app.chat.messages.MessageStatement) reads them.

    /** The method name. */
    public final String a;

    /** The arguments. */
    public final Object b;

    /** The argument under key, as {@link #argument(String)}. */
    public <T> T a(String key) {
        return argument(key);
    }
}
