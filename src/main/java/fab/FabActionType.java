/*
 * Enumerates four FAB action types; getEntries returns the $ENTRIES value set once at class
 * initialization.
 */
package fab;

import kotlin.enums.EnumEntries;

public enum FabActionType {
    Chat,
    Call,
    CreateChat,
    Support;

    private static final EnumEntries $ENTRIES = com.bumptech.glide.c_2.l0(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
