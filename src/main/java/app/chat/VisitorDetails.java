package app.chat;

public final class VisitorDetails {

    public final String name;
    public final String email;

    public final String question;

    public final String phone;

    /**
     * Argument order differs from field order: phone is third and question fourth.
     */
    public VisitorDetails(String name, String email, String phone, String question) {
        this.name = name;
        this.email = email;
        this.question = question;
        this.phone = phone;
    }
}
