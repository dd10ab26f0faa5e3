package session;

/**
 * The process-wide chat session manager: one instance, made under {@link #lock} by
 * app.conversation.SingletonManagerProvider on first use.
 */
public final class ChatSessionManager {
    public static final Object lock = new Object();
    public static volatile ChatSessionManager instance;
}
