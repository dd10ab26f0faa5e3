package com.belvovia.plugin;

import io.flutter.plugin.common.MethodChannel;

/** The result of a Dart call whose error DispatchRunnable 8 sends on the main thread. */
public final class ResultForwarder {
    public final MethodChannel.Result result;

    public ResultForwarder(MethodChannel.Result result) {
        this.result = result;
    }
}
