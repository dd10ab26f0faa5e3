package app.chat;

public final class VisitorDetails {

    public final String primaryText;
    public final String secondaryText;

    public final String extraText;

    public final String detailText;

    /**
     * Argument order differs from field order: detailText is third and extraText fourth.
     */
    public VisitorDetails(String primaryText, String secondaryText, String detailText, String extraText) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.extraText = extraText;
        this.detailText = detailText;
    }
}
