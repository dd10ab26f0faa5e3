package notifications;

/** The callback a chat event's handler is given (TaskRunnable case 5); the SDK calls none of its members here. */
public interface ChatCallback {
}
