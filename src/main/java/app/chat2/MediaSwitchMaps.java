/*
 * Lookup tables that map each constant of SalesIQChat.Media.Status and SalesIQChat.Media.UserType,
 * by ordinal, to a fixed case number counting from 1. Each table is sized to the enum's constant
 * count at class initialisation, and any constant without an entry stays 0.
 */
package app.chat2;

import com.zoho.livechat.android.models.SalesIQChat;

public abstract class MediaSwitchMaps {
    public static final int[] $SwitchMap$com$zoho$livechat$android$models$SalesIQChat$Media$Status;
    public static final int[] $SwitchMap$com$zoho$livechat$android$models$SalesIQChat$Media$UserType;

    static {
        int[] statusMap = new int[SalesIQChat.Media.Status.values().length];
        // Each entry sits in its own try block, so a constant missing from the enum at run time
        // (NoSuchFieldError) leaves only that entry unset instead of failing class initialisation.
        try {
            statusMap[SalesIQChat.Media.Status.ENDED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[SalesIQChat.Media.Status.MISSED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[SalesIQChat.Media.Status.CANCELLED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[SalesIQChat.Media.Status.CONNECTED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[SalesIQChat.Media.Status.INVITED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[SalesIQChat.Media.Status.INITIATED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[SalesIQChat.Media.Status.ACCEPTED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zoho$livechat$android$models$SalesIQChat$Media$Status = statusMap;
        int[] userTypeMap = new int[SalesIQChat.Media.UserType.values().length];
        try {
            // Example: OPERATOR maps to 1 and VISITOR to 2 whatever their ordinals are, so the
            // case numbers stay the same if the enum is reordered.
            userTypeMap[SalesIQChat.Media.UserType.OPERATOR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            userTypeMap[SalesIQChat.Media.UserType.VISITOR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zoho$livechat$android$models$SalesIQChat$Media$UserType = userTypeMap;
    }
}
