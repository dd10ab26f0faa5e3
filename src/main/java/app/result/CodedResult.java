package app.result;

/**
 * A failure outcome handed to the public callbacks: a code and a message. The constants are the
 * outcomes the SDK itself reports; callers compare them by identity. The code gives them no
 * numeric values, so these are this project's (unknown = -1); server errors arrive as
 * CodedMessage with the server's code.
 */
public class CodedResult {
    public static final CodedResult unknown = new CodedResult(-1, "Unknown error");
    public static final CodedResult DEFAULT = new CodedResult(1, "Something went wrong");
    public static final CodedResult FAILURE = new CodedResult(2, "The operation failed");
    public static final CodedResult SOFT_FAILURE = new CodedResult(3, "The operation could not be completed now");
    public static final CodedResult NO_INTERNET = new CodedResult(4, "No internet connection");
    public static final CodedResult NOT_FOUND = new CodedResult(5, "Not found");
    public static final CodedResult chatNotFound = new CodedResult(6, "Chat not found");
    public static final CodedResult NEW_CHAT = new CodedResult(7, "A new chat was started");
    public static final CodedResult EXISTING_CHAT = new CodedResult(8, "An existing chat was opened");
    public static final CodedResult FORM_CHAT = new CodedResult(9, "The chat form was opened");
    public static final CodedResult FORM_ERROR = new CodedResult(10, "The chat form could not be loaded");
    public static final CodedResult BOT_NOT_FOUND = new CodedResult(11, "Bot not found");
    public static final CodedResult TRIGGER_TIMEOUT = new CodedResult(12, "The trigger timed out");
    public static final CodedResult OPEN_CHATS_EXIST = new CodedResult(13, "Open chats already exist");
    public static final CodedResult OFFLINE_CHAT_DISABLED = new CodedResult(14, "Chat is disabled while offline");
    public static final CodedResult CHAT_DISABLED = new CodedResult(15, "Chat is disabled");
    public static final CodedResult CHAT_UNAVAILABLE = new CodedResult(16, "Chat is unavailable");
    public static final CodedResult ACTIVITY_UNAVAILABLE = new CodedResult(17, "No activity to open the chat in");
    public static final CodedResult TRIGGER_FAILED = new CodedResult(18, "The trigger could not start the chat");
    public static final CodedResult UNSUPPORTED_TRIGGER = new CodedResult(19, "The trigger does not start a chat");
    /** No status to report (a chat opened with no outcome to hand on). */
    public static final CodedResult NONE = new CodedResult(0, "No status");

    private final int code;
    private final String message;

    public CodedResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    @Override
    public String toString() {
        return "CodedResult(" + getCode() + ", " + getMessage() + ")";
    }
}
