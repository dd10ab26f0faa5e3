/*
 * A listener that only checks that its argument is a Target.
 */
package app.events;

public final class NoOpConsumer implements util.LauncherListener {
    @Override // util.LauncherListener
    public final void invoke(Object obj) {
        ((Target) obj).getClass();
    }
}
