package com.belvovia.plugin;

import io.flutter.plugin.common.MethodChannel;

/** The result of a Dart call whose error DispatchRunnable 9 sends on the main thread. */
public final class ResultHandler {
    public final MethodChannel.Result result;

    public ResultHandler(MethodChannel.Result result) {
        this.result = result;
    }
}
