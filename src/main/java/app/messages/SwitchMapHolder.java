/*
 * A lookup table from MessageAction ordinals to switch labels 1 to 4 for Read, Edit, Reply and
 * Delete, filled once when the class loads.
 */
package app.messages;

import app.message.MessageAction;

public abstract class SwitchMapHolder {
    // Maps each enum constant's ordinal to its switch case label.
    public static final int[] $SwitchMap$app$message$MessageAction;

    static {
        // Sized to the enum so every ordinal is a valid index; constants not listed keep 0, which
        // matches no labelled case.
        int[] ordinals = new int[MessageAction.values().length];
        try {
            // Each entry is guarded separately: if the loaded MessageAction lacks a constant,
            // NoSuchFieldError is caught and only that entry stays 0. For example, with Read,
            // Edit, Reply and Delete at ordinals 0 to 3, the table is [1, 2, 3, 4].
            ordinals[MessageAction.Read.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MessageAction.Edit.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MessageAction.Reply.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MessageAction.Delete.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$message$MessageAction = ordinals;
    }
}
