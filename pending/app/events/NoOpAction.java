/*
 * A listener whose six switch branches (kinds 0 to 4 and all other values) each only check that
 * the argument is a Target. Kind therefore changes nothing observable, and the owner argument is
 * not stored.
 */
package app.events;

public final class NoOpAction implements util.LauncherListener {
    public final int kind;

    public NoOpAction(ChatConstants chatConstants, int kind) {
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
            case 2:
                ((Target) obj).getClass();
                return;
            case 3:
                ((Target) obj).getClass();
                return;
            case 4:
                ((Target) obj).getClass();
                return;
            default:
                ((Target) obj).getClass();
                return;
        }
    }
}
