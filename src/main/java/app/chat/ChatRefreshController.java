package app.chat;

/** A list whose rows can be bound again after their data changed. */
public interface ChatRefreshController {
    void notifyChanged();
}
