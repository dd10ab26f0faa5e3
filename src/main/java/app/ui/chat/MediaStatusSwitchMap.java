package app.ui.chat;

import com.zoho.livechat.android.models.SalesIQChat;

/** The call row's icon case for each call media state: 1 a call made, 2 and 3 a call missed. */
public final class MediaStatusSwitchMap {
    public static final int[] $SwitchMap$com$zoho$livechat$android$models$SalesIQChat$Media$Status;

    static {
        int[] map = new int[SalesIQChat.Media.Status.values().length];
        map[SalesIQChat.Media.Status.ENDED.ordinal()] = 1;
        map[SalesIQChat.Media.Status.CONNECTED.ordinal()] = 1;
        map[SalesIQChat.Media.Status.MISSED.ordinal()] = 2;
        map[SalesIQChat.Media.Status.INVITED.ordinal()] = 3;
        $SwitchMap$com$zoho$livechat$android$models$SalesIQChat$Media$Status = map;
    }

    private MediaStatusSwitchMap() {
    }
}
