package com.zoho.livechat.android.listeners;

import app.chat.NotificationData;

/** A card row waiting on a client action's countdown. */
public interface LoaderTimerListener {
    void onFinish(NotificationData data);

    void onTick(int secondsLeft);
}
