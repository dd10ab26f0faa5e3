package actions;

import java.util.ArrayList;

/**
 * The client actions the cards have started, kept while the app runs: tables of one entry each,
 * the message id to its action's state (app.chat.NotificationData: pending, counting down, or its
 * result). The article card keeps its own list.
 */
public final class ActionStateStore {
    public static ArrayList entries;
    public static ArrayList cachedActions;

    private ActionStateStore() {
    }
}
