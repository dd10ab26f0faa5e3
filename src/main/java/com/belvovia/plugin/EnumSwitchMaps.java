/*
 * Builds, once during class initialization, two public tables indexed by MessageSendState ordinal.
 * Each maps Sending, Uploading, Sent and Failure to 1, 2, 3 and 4, so a switch can branch on small
 * fixed numbers, and any slot not written stays 0.
 */
package com.belvovia.plugin;

// The message status and the transfer status (MessageStatus, TransferStatus below) are the four send states.
import app.chat.MessageSendState;

// Ordinal lookup tables used by switches over status enums.
public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$com$zoho$salesiqembed$e_2;
    public static final int[] $SwitchMap$message$MessageStatus;

    static {
        int[] embedMap = new int[com.zoho.salesiqembed.e_2.values().length];
        try {
            embedMap[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        // Sized by MessageSendState's constant count, so any state's ordinal is in range. For
        // example, Sent's slot holds 3.
        $SwitchMap$com$zoho$salesiqembed$e_2 = new int[MessageSendState.values().length];
        // Each write catches NoSuchFieldError, so a constant missing at run time leaves its slot 0
        // instead of failing class initialization.
        try {
            $SwitchMap$com$zoho$salesiqembed$e_2[MessageSendState.Sending.ordinal()] = 1;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$com$zoho$salesiqembed$e_2[MessageSendState.Uploading.ordinal()] = 2;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            $SwitchMap$com$zoho$salesiqembed$e_2[MessageSendState.Sent.ordinal()] = 3;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            $SwitchMap$com$zoho$salesiqembed$e_2[MessageSendState.Failure.ordinal()] = 4;
        } catch (NoSuchFieldError unused5) {
        }
        // Holds the same four values as the table above but is a separate array.
        $SwitchMap$message$MessageStatus = new int[MessageSendState.values().length];
        try {
            $SwitchMap$message$MessageStatus[MessageSendState.Sending.ordinal()] = 1;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            $SwitchMap$message$MessageStatus[MessageSendState.Uploading.ordinal()] = 2;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            $SwitchMap$message$MessageStatus[MessageSendState.Sent.ordinal()] = 3;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            $SwitchMap$message$MessageStatus[MessageSendState.Failure.ordinal()] = 4;
        } catch (NoSuchFieldError unused9) {
        }
    }
}
