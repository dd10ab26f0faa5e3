package listeners;

/**
 * Listener of a SecondsCountdownTimer: told the whole seconds left on each tick, and when the
 * countdown ends.
 */
public interface ChatActionListener2 {
    void onTick(int secs);

    /** A listener that only follows the ticks ignores the end. */
    default void onTimerFinish() {
    }
}
