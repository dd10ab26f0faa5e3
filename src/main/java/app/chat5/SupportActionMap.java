/*
 * Builds once, at class load, an int array indexed by SupportAction ordinal that gives each of the
 * eleven constants its own number from 1 to 11, for branching on an action as an int. The numbers
 * do not follow declaration order: TransferChat, declared sixth, gets 7, ReOpen 9, Missed 8, and
 * UpdateChatParticipant, declared ninth, gets 6. So map[TransferChat.ordinal()] is map[5], which
 * is 7.
 */
package app.chat5;

public abstract class SupportActionMap {
    public static final int[] $SwitchMap$app$chat5$SupportAction;

    static {
        // Sized from values().length so every ordinal has a slot; a slot left unassigned reads 0.
        int[] map = new int[SupportAction.values().length];
        // Each assignment has its own try, so a NoSuchFieldError for one constant leaves only that
        // slot at 0 while the others are still filled.
        try {
            map[SupportAction.AcceptTransfer.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[SupportAction.AddSupportRepresentative.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[SupportAction.AcceptForward.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[SupportAction.ForwardSupport.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[SupportAction.JoinSupport.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[SupportAction.UpdateChatParticipant.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[SupportAction.TransferChat.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[SupportAction.Missed.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[SupportAction.ReOpen.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[SupportAction.ScreenSharing.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[SupportAction.Media.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$chat5$SupportAction = map;
    }
}
