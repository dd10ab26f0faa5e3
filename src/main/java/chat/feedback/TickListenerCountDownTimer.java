/*
 * A countdown timer with a caller-chosen tick interval that forwards each tick's remaining
 * milliseconds, and then the finish, to its ChatFormListener list.
 */
package chat.feedback;

import android.os.CountDownTimer;

import java.util.ArrayList;

import listeners.ChatFormListener;

public final class TickListenerCountDownTimer extends CountDownTimer {
    /**
     * The constructor does not create this list, so callers must assign it before start because
     * both callbacks iterate it.
     */
    public ArrayList<ChatFormListener> listeners;

    public TickListenerCountDownTimer(long totalTime, long tickInterval) {
        super(totalTime, tickInterval);
    }

    @Override
    public final void onFinish() {
        for (ChatFormListener chatFormListener : this.listeners) {
            chatFormListener.onTimerFinish();
        }
    }

    @Override
    public final void onTick(long milliseconds) {
        for (ChatFormListener chatFormListener : this.listeners) {
            chatFormListener.onTimerTick(milliseconds);
        }
    }
}
