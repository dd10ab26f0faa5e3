package com.belvovia.plugin;

import android.os.Handler;
import android.os.Looper;

import com.zoho.livechat.android.listeners.InitListener;

import io.flutter.plugin.common.MethodChannel;

/**
 * Answers the Dart side's "init" call once, on the main thread: "InitSuccess", or the error code
 * and message.
 */
public final class j_2 implements InitListener {
    public final MethodChannel.Result X;

    /** Set once a reply has gone out. */
    public final boolean[] Y = {false};

    public j_2(MethodChannel.Result result) {
        this.X = result;
    }

    @Override
    public void onInitSuccess() {
        new Handler(Looper.getMainLooper()).post(new app.chat.cards.DeferredTask(3, this));
    }

    @Override
    public void onInitError(int code, String message) {
        // The engine takes replies on the main thread only; failures come from the SDK's threads.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (X != null && !Y[0]) {
                Y[0] = true;
                X.error(String.valueOf(code), message, null);
            }
        });
    }
}
