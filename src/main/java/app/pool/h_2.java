package app.pool;

/**
 * R8's outlined StringBuilder start: a new builder holding the given text.
 */
public final class h_2 {
    private h_2() {
    }

    /** A new StringBuilder that starts with text. */
    public static StringBuilder b(String text) {
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        return builder;
    }
}
