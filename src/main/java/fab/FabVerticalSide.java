/*
 * Names the two vertical sides, Top and Bottom; getEntries returns the cached $ENTRIES value.
 */
package fab;

import kotlin.enums.EnumEntries;

public enum FabVerticalSide {
    Top,
    Bottom;

    private static final EnumEntries $ENTRIES = com.bumptech.glide.c_2.l0(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
