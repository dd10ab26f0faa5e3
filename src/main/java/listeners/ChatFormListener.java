package listeners;

/** Told of a form's countdown: the milliseconds left at each tick, and its end. */
public interface ChatFormListener {
    void onTimerTick(long millisLeft);

    void onTimerFinish();
}
