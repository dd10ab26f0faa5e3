/*
 * Single-value enum whose entries list is built once from values() when the class loads.
 */
package app.conversations;

import kotlin.enums.EnumEntries;

public enum ChatWaitState {

    WaitingMessage;

    private static final EnumEntries $ENTRIES = com.bumptech.glide.c_2.l0(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
