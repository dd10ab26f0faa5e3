/*
 * Single-constant enum; Gson reads and writes Trigger as trigger, and getEntries returns the
 * entries built once from values().
 */
package app.message;

import com.google.gson.annotations.SerializedName;
import kotlin.enums.EnumEntries;

public enum TriggerType {
    @SerializedName("trigger")
    Trigger;
    
    private static final EnumEntries entries;

    static {
        entries = com.bumptech.glide.c_2.l0(values());
    }

    public static EnumEntries getEntries() {
        return entries;
    }
}
