package bk;

/**
 * The public API's data of a started chat, handed to the app's start-chat callback.
 */
public final class ChatData {
    public final String id;
    public final String question;
    public final int status;
    public final String departmentName;
    public final String attenderName;

    public ChatData(String id, String question, int status, String departmentName, String attenderName) {
        this.id = id;
        this.question = question;
        this.status = status;
        this.departmentName = departmentName;
        this.attenderName = attenderName;
    }
}
