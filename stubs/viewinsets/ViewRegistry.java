// Stand-in for androidx ViewCompat's per-view table.
package viewinsets;

import java.util.WeakHashMap;

public final class ViewRegistry {
    public static final WeakHashMap viewMap = new WeakHashMap();
}
