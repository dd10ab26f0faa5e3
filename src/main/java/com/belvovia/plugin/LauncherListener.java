package com.belvovia.plugin;

import io.flutter.plugin.common.MethodChannel;

/**
 * The result of a Dart call answered at most once: {@link #called} is set by the first reply
 * (DispatchRunnable's default kind sends an error only while it is clear).
 */
public final class LauncherListener {
    public final MethodChannel.Result callback;
    public final boolean[] called;

    public LauncherListener(MethodChannel.Result callback, boolean[] called) {
        this.callback = callback;
        this.called = called;
    }
}
