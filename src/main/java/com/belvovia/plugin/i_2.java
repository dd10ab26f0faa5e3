package com.belvovia.plugin;

import io.flutter.plugin.common.MethodChannel;

/** A chat plugin reply helper: the Dart side's result {@link #X}, answered with a list on the main thread. */
public final class i_2 {
    public final MethodChannel.Result X;

    public i_2(MethodChannel.Result result) {
        this.X = result;
    }
}
