package drawables;

import android.util.TypedValue;

/** Per-thread scratch values for resolving theme attributes. */
public final class ThemeCache {
    public static final ThreadLocal<TypedValue> threadLocal = new ThreadLocal<>();
    public static final ThreadLocal<TypedValue> typedValue = threadLocal;

    private ThemeCache() {
    }
}
