package com.belvovia.plugin;

import message.MessageStatus;

import transfer.TransferStatus;

// Ordinal lookup tables used by switches over status enums.
public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$com$zoho$salesiqembed$e_2;
    public static final int[] $SwitchMap$message$MessageStatus;

    static {
        // Built here but never stored in a field.
        int[] embedMap = new int[com.zoho.salesiqembed.e_2.values().length];
        try {
            embedMap[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        // Sized and indexed by TransferStatus ordinals, whatever the field's name.
        $SwitchMap$com$zoho$salesiqembed$e_2 = new int[TransferStatus.values().length];
        // Each store sits in its own try, because an enum constant missing at runtime throws
        // NoSuchFieldError. That slot then stays 0 and the remaining stores still run.
        try {
            $SwitchMap$com$zoho$salesiqembed$e_2[TransferStatus.Sending.ordinal()] = 1;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$com$zoho$salesiqembed$e_2[TransferStatus.Uploading.ordinal()] = 2;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            $SwitchMap$com$zoho$salesiqembed$e_2[TransferStatus.Sent.ordinal()] = 3;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            $SwitchMap$com$zoho$salesiqembed$e_2[TransferStatus.Failure.ordinal()] = 4;
        } catch (NoSuchFieldError unused5) {
        }
        // Indexed by MessageStatus ordinal, using the same 1 to 4 numbering as the TransferStatus
        // table.
        $SwitchMap$message$MessageStatus = new int[MessageStatus.values().length];
        try {
            $SwitchMap$message$MessageStatus[MessageStatus.Sending.ordinal()] = 1;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            $SwitchMap$message$MessageStatus[MessageStatus.Uploading.ordinal()] = 2;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            $SwitchMap$message$MessageStatus[MessageStatus.Sent.ordinal()] = 3;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            $SwitchMap$message$MessageStatus[MessageStatus.Failure.ordinal()] = 4;
        } catch (NoSuchFieldError unused9) {
        }
    }
}
