/*
 * Builds a lookup array indexed by MessageType ordinal in which Image holds 1, Video holds 2 and
 * every other type holds 0, the same 0 left when a constant cannot be resolved at runtime.
 */
package app.chat5;

import app.message.MessageType;

public abstract class AttachmentTypeMap {
    public static final int[] $SwitchMap$attachments$AttachmentType;

    static {
        int[] map = new int[MessageType.values().length];
        try {
            map[MessageType.Image.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[MessageType.Video.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$attachments$AttachmentType = map;
    }
}
