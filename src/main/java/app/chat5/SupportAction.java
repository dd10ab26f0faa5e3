/*
 * Support actions, each paired with a fixed string that getValue returns. All of these strings are
 * lower case except Media's "MEDIA", and ScreenSharing's string is "desktopsharing" rather than
 * its own name. entries is built once from values(), and getEntries hands out that same object.
 */
package app.chat5;

import kotlin.enums.EnumEntries;

public enum SupportAction {
    AcceptTransfer("acctranschat"),
    AddSupportRepresentative("addsupportrep"),
    AcceptForward("acceptforward"),
    ForwardSupport("forwardsupport"),
    JoinSupport("joinsupport"),
    TransferChat("transchat"),
    ReOpen("reopen"),
    Missed("missed"),
    UpdateChatParticipant("updatechatparticipant"),
    ScreenSharing("desktopsharing"),
    Media("MEDIA");

    private static final EnumEntries entries = com.bumptech.glide.c_2.l0(values());
    private final String value;

    SupportAction(String str) {
        this.value = str;
    }

    public static EnumEntries<SupportAction> getEntries() {
        return entries;
    }

    public String getValue() {
        return this.value;
    }
}
