package unnamed;

/** Small helpers the SDK's settings calls share: the stored names of the launcher's and notifications' options. */
public final class ViewInflater {
    private ViewInflater() {
    }

    /** The stored name of a launcher visibility mode: 1 always, 2 never, 3 when a chat is active. */
    public static String launcherModeOf(int mode) {
        switch (mode) {
            case 1:
                return "always";
            case 3:
                return "when_active_chat";
            default:
                return "never";
        }
    }

    /** The stored name of who handles a notification's tap: 1 the app, otherwise the SDK. */
    public static String actionSourceOf(int source) {
        return source == 1 ? "app" : "sdk";
    }

    /** Appends the flag and the closing character, and returns the whole text (a data class's toString end). */
    public static String appendClosing(StringBuilder builder, boolean value, char closing) {
        builder.append(value);
        builder.append(closing);
        return builder.toString();
    }

    /** A receiver mode whose work is not here (MultiReceiver 2 and 5): it fails with its target. */
    public static void fail(Object target) {
        throw new IllegalStateException("No receiver work for " + target);
    }

    /** Inflates [layout] for [parent] (attached to [root] when [attach]). */
    public static android.view.View inflate(android.view.ViewGroup parent, int layout, android.view.ViewGroup root, boolean attach) {
        return android.view.LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    /** A finished step's outcome: a failure (kotlin.Result's) is thrown, anything else passes. */
    public static void inflate(Object value) {
        kotlin.ResultKt.throwOnFailure(value);
    }

    /** {@link #inflate(Object)} under the name the visitor's init calls it by. */
    public static void trackResult(Object value) {
        inflate(value);
    }
}
