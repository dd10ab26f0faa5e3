/*
 * Units of duration from Year down to Second, declared largest first. entries is built once from
 * values() and returned by getEntries.
 */
package audio.playback;

import kotlin.enums.EnumEntries;

public enum TimeSpanUnit {
    Year,
    Month,
    Week,
    Day,
    Hour,
    Minute,
    Second;

    private static final EnumEntries entries = com.bumptech.glide.c_2.l0(values());

    public static EnumEntries<TimeSpanUnit> getEntries() {
        return entries;
    }
}
