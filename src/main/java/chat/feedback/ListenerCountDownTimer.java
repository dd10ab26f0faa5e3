/*
 * Counts down from a given total in one-second ticks and forwards each tick and the finish to
 * every registered ChatActionListener, without passing the remaining time. The constructor also
 * records its tag in a static list shared by all instances and skips tags that are already
 * present.
 */
package chat.feedback;

import android.os.CountDownTimer;

import java.util.ArrayList;

import listeners.ChatActionListener;

public final class ListenerCountDownTimer extends CountDownTimer {
    // Tags of every timer created so far.
    public static final ArrayList<String> pendingTags;
    /**
     * Callers fill this list after construction; while it is empty, ticks and the finish do
     * nothing.
     */
    public final ArrayList<ChatActionListener> listeners;

    static {
        pendingTags = new ArrayList<>();
    }

    public ListenerCountDownTimer(long totalTime, String tag) {
        super(totalTime, 1000);
        this.listeners = new ArrayList<>();
        if (!pendingTags.contains(tag)) {
            pendingTags.add(tag);
        }
    }

    @Override
    public final void onFinish() {
        for (ChatActionListener chatActionListener : this.listeners) {
            chatActionListener.onTimerFinish();
        }
    }

    @Override
    public final void onTick(long milliseconds) {
        for (ChatActionListener chatActionListener : this.listeners) {
            chatActionListener.onTimerTick();
        }
    }
}
