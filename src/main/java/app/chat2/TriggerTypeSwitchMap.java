/*
 * Maps Trigger.Type ordinals to small ints for switching: SendChatInvite maps to 1 and every other
 * type to 0. A missing SendChatInvite constant is tolerated, which leaves the array all zeros.
 */
package app.chat2;

import com.zoho.livechat.android.modules.triggers.domain.entities.Trigger;

public abstract class TriggerTypeSwitchMap {
    public static final int[] $SwitchMap$com$zoho$livechat$android$modules$triggers$domain$entities$Trigger$Type;

    static {
        int[] iArr = new int[Trigger.Type.values().length];
        try {
            iArr[Trigger.Type.SendChatInvite.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$zoho$livechat$android$modules$triggers$domain$entities$Trigger$Type = iArr;
    }
}
