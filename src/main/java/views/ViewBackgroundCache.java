package views;

import java.util.WeakHashMap;

/** The backgrounds views had before a card changed them, so they can be put back. */
public final class ViewBackgroundCache {
    public static final WeakHashMap cache = new WeakHashMap();

    private ViewBackgroundCache() {
    }
}
