/*
 * Five message-list scroll targets; entries is built once from values(), and getEntries returns
 * that instance.
 */
package obrevel;

import kotlin.enums.EnumEntries;

public enum MessageScrollTarget {
    Top,
    Bottom,
    Reconnection,
    ScrollToMessage,
    LoadMore;

    private static final EnumEntries entries = com.bumptech.glide.c_2.l0(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
