// Stand-in for androidx core's ResourcesCompat's cached TypedValue under the name the code uses.
package res;

import android.util.TypedValue;

public final class ThemeCache {
    private ThemeCache() {
    }

    public static final ThreadLocal<TypedValue> localValue = new ThreadLocal<>();
}
