// Stand-in for androidx.core's ContextCompat lock object, under the name the code uses.
package app.compat;

public final class ContextUtils {
    public static final Object marker = new Object();

    private ContextUtils() {
    }
}
