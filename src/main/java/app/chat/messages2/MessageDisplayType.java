/*
 * Lists four ways a message row can be shown, with the entries list built once and a single
 * ChatClickListener kept as Companion.
 */
package app.chat.messages2;

import kotlin.enums.EnumEntries;

public enum MessageDisplayType {
    Info,
    Typing,
    Loading,
    Default;

    private static final EnumEntries $ENTRIES = com.bumptech.glide.c_2.l0(values());
    public static final ChatClickListener Companion = new ChatClickListener();

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
