/*
 * Names the kinds of change a message row can receive as a partial-update payload, so that the row
 * redraws only that part.
 */
package app.chat.messages2;

import kotlin.enums.EnumEntries;

public enum MessageChangePayload {
    StatusChange,
    Progress,
    LastMessageChange,
    MessageEdited,
    CommentEdited,
    MessageDeleted;

    private static final EnumEntries $ENTRIES = com.bumptech.glide.c_2.l0(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
