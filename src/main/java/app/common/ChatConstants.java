package app.common;

/** The chat screen's constants under the name its runnables read them. */
public final class ChatConstants {
    /** The chat screen's request code (ChatFragment.CHAT_REQUEST_CODE). */
    public static final int DEFAULT_CODE = app.chat4.ChatFragment.CHAT_REQUEST_CODE;

    private ChatConstants() {
    }
}
