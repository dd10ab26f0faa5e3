/*
 * A listener whose branches for every kind only check that the argument is a Target. The
 * constructor keeps the kind and drops the owner, load info and media data.
 */
package app.events;

public final class EmptyListener implements util.LauncherListener {
    public final int kind;

    public EmptyListener(ChatConstants chatConstants, source.LoadEventInfo loadEventInfo, source.MediaLoadData mediaLoadData, int kind) {
        this.kind = kind;
    }

    @Override // util.LauncherListener
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((Target) obj).getClass();
                return;
            case 1:
                ((Target) obj).getClass();
                return;
            default:
                ((Target) obj).getClass();
                return;
        }
    }
}
