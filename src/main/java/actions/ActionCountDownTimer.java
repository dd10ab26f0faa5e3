package actions;

import android.os.CountDownTimer;

import com.zoho.livechat.android.listeners.LoaderTimerListener;

import java.util.ArrayList;

import app.chat.NotificationData;

/**
 * The countdown of a client action waiting for the app's result: each second goes to the
 * registered rows, and when it runs out they mark the action as timed out.
 */
public final class ActionCountDownTimer extends CountDownTimer {
    public final NotificationData data;
    public final ArrayList<LoaderTimerListener> listeners = new ArrayList<>();

    public ActionCountDownTimer(long millis, NotificationData data) {
        super(millis, 1000L);
        this.data = data;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        for (LoaderTimerListener listener : new ArrayList<>(listeners)) {
            listener.onTick((int) (millisUntilFinished / 1000L));
        }
    }

    @Override
    public void onFinish() {
        for (LoaderTimerListener listener : new ArrayList<>(listeners)) {
            listener.onFinish(data);
        }
    }
}
