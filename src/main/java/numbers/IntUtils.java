package numbers;

/** Small helpers for boxed numbers. */
public final class IntUtils {
    private IntUtils() {
    }

    /** The value, or 0 for null. */
    public static int orZero(Integer value) {
        return value != null ? value : 0;
    }
}
