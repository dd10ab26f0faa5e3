package app.chat;

/**
 * The public API's view of one of the visitor's chats, handed to the app's pending chat callbacks.
 */
public final class VisitorChat {
    public final String chatId;
    public final String question;
    public final int status;
    public final String departmentName;
    public final String attenderName;
    public final int unreadCount;

    public VisitorChat(String chatId, String question, int status, String departmentName, String attenderName, int unreadCount) {
        this.chatId = chatId;
        this.question = question;
        this.status = status;
        this.departmentName = departmentName;
        this.attenderName = attenderName;
        this.unreadCount = unreadCount;
    }
}
