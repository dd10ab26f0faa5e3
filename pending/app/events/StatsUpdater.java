/*
 * A listener that moves a SendFileTask's offsets by a captured displacement, for any kind other
 * than 0, 1 and 2. Those three kinds only check the argument's type. The owner argument is not
 * stored.
 */
package app.events;

public final class StatsUpdater implements util.LauncherListener {
    public final int kind;
    public final stats.Displacement update;

    public StatsUpdater(ChatConstants chatConstants, stats.Displacement displacement, int kind) {
        this.kind = kind;
        this.update = displacement;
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
            default:
                SendFileTask videoView = (SendFileTask) ((Target) obj);
                stats.Displacement displacement = this.update;
                int offsetX = videoView.offsetX;
                // Offsets add up rather than being replaced. For example, (10, 4) plus a
                // displacement of (3, -2) gives (13, 2). Int addition wraps on overflow.
                videoView.offsetX = offsetX + displacement.dx;
                videoView.offsetY += displacement.dy;
                return;
        }
    }
}
