/*
 * Counts down in one-second ticks, passes each registered ChatActionListener2 the remaining whole
 * seconds, and then signals the finish.
 */
package chat.feedback;

import android.os.CountDownTimer;

import java.util.ArrayList;

import listeners.ChatActionListener2;

public final class SecondsCountdownTimer extends CountDownTimer {
    public final ArrayList<ChatActionListener2> listeners;

    public SecondsCountdownTimer(long totalTime) {
        super(totalTime, 1000);
        this.listeners = new ArrayList<>();
    }

    @Override
    public final void onFinish() {
        for (ChatActionListener2 chatActionListener2 : this.listeners) {
            chatActionListener2.onTimerFinish();
        }
    }

    @Override
    public final void onTick(long milliseconds) {
        for (ChatActionListener2 chatActionListener2 : this.listeners) {
            // Integer division truncates, so 2999 ms remaining reports 2 seconds.
            chatActionListener2.onTick((int) (milliseconds / 1000));
        }
    }
}
