package listeners;

/** A row waiting on a chat's countdown (the conversation list's wait timer): told each tick and at the end. */
public interface ChatActionListener {
    void onTimerTick();

    void onTimerFinish();
}
