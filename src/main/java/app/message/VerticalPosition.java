/*
 * Two plain constants, Top then Bottom, without JSON names; entries is built once at load.
 */
package app.message;

import kotlin.enums.EnumEntries;

public enum VerticalPosition {
    Top,
    Bottom;
    
    private static final EnumEntries entries;

    static {
        entries = com.bumptech.glide.c_2.l0(values());
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}
