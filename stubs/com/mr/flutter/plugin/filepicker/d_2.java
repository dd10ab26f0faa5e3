// Stand-in for the file picker plugin's main-thread MethodChannel.Result wrapper (R8 merged the
// app's Result implementations into it): replies reach the wrapped result on the main thread, a
// success and a not-implemented through the telemetry runner's kinds 16 and 17.
package com.mr.flutter.plugin.filepicker;

import android.os.Handler;
import android.os.Looper;

import app.telemetry.TaskRunner;
import io.flutter.plugin.common.MethodChannel;

public class d_2 implements MethodChannel.Result {
    public final MethodChannel.Result b;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public d_2(MethodChannel.Result result) {
        this.b = result;
    }

    @Override
    public void success(Object result) {
        handler.post(new TaskRunner(this, result, 16, 0));
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        handler.post(() -> b.error(errorCode, errorMessage, errorDetails));
    }

    @Override
    public void notImplemented() {
        handler.post(new TaskRunner(this, b, 17, 0));
    }
}
