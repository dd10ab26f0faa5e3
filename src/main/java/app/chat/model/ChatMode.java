/*
 * Declares the two chat modes, Chat and Audio, and returns one cached EnumEntries from getEntries.
 */
package app.chat.model;

import com.bumptech.glide.c_2;
import kotlin.enums.EnumEntries;

public enum ChatMode {
    Chat,
    Audio;

    /**
     * Built once from values() when the class loads, so every getEntries call returns the same
     * object.
     */
    private static final EnumEntries $ENTRIES = c_2.l0(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
