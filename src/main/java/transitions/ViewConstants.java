package transitions;

/** The screens' transition constants. */
public final class ViewConstants {
    private ViewConstants() {
    }

    /** A transition's length in milliseconds where none is given. */
    public static final int DEFAULT_DURATION = 300;
}
