/*
 * Shared singleton marker whose string form is the fixed name clearunreadchats.
 */
package app.chat3;

public final class ClearUnreadChats {
    public static final ClearUnreadChats INSTANCE = new ClearUnreadChats();

    public String toString() {
        return "clearunreadchats";
    }
}
