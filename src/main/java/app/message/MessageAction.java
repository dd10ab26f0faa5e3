/*
 * Six plain constants from Retry to Read, with no Gson names; getEntries returns entries built
 * once at load.
 */
package app.message;

import kotlin.enums.EnumEntries;

public enum MessageAction {
    Retry,
    Reply,
    Edit,
    Copy,
    Delete,
    Read;
    
    private static final EnumEntries entries;

    static {
        entries = com.bumptech.glide.c_2.l0(values());
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}
