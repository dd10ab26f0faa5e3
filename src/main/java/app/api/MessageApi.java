package app.api;

/**
 * The shared message API: one instance, made under {@link #lock} by app.messages.ServiceFactory 2
 * on first use.
 */
public final class MessageApi {
    public static final Object lock = new Object();
    public static volatile MessageApi instance;
}
