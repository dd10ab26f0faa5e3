/*
 * Names the two horizontal edges, Start and End; getEntries returns the cached $ENTRIES value.
 */
package fab;

import kotlin.enums.EnumEntries;

public enum FabHorizontalEdge {
    Start,
    End;

    private static final EnumEntries $ENTRIES = com.bumptech.glide.c_2.l0(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
