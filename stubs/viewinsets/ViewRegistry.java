package viewinsets;

import java.util.WeakHashMap;

/** Stand-in for androidx ViewCompat's per-view table. */
public final class ViewRegistry {
    public static final WeakHashMap viewMap = new WeakHashMap();
}
