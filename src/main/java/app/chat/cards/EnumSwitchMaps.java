/*
 * Builds lookup tables that turn the ordinal of a DeliveryStatus or MessageType constant into a
 * small case number from 1 upward, which switch code can branch on. Both arrays are filled once,
 * by the static initializer, when the class loads.
 */
package app.chat.cards;

import app.message.DeliveryStatus;
import app.message.MessageType;

/**
 * Maps enum ordinals to the case indices used by switch statements over those enums.
 */
public abstract class EnumSwitchMaps {
    /**
     * Indexed by DeliveryStatus ordinal. Sent maps to 1, WaitingForWms to 2, Sending to 3 and
     * Uploading to 4; every other status reads 0.
     */
    public static final int[] $SwitchMap$app$message$MessageStatus;
    /**
     * Indexed by MessageType ordinal. Image, Video, Audio, File and Article map to 1 through 5,
     * and all other types read 0.
     */
    public static final int[] $SwitchMap$app$message$MessageType;

    static {
        // The array is sized from values(), so every ordinal, including unmapped ones, is a valid
        // index.
        int[] statusOrdinals = new int[DeliveryStatus.values().length];
        try {
            // If the constant is missing at run time, the NoSuchFieldError is swallowed. Only that
            // entry stays 0, and class loading continues.
            statusOrdinals[DeliveryStatus.Sent.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusOrdinals[DeliveryStatus.WaitingForWms.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusOrdinals[DeliveryStatus.Sending.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statusOrdinals[DeliveryStatus.Uploading.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$message$MessageStatus = statusOrdinals;
        int[] typeOrdinals = new int[MessageType.values().length];
        try {
            typeOrdinals[MessageType.Image.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeOrdinals[MessageType.Video.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            typeOrdinals[MessageType.Audio.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            typeOrdinals[MessageType.File.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            typeOrdinals[MessageType.Article.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$message$MessageType = typeOrdinals;
    }
}
