package com.belvovia.plugin;

import io.flutter.plugin.common.MethodChannel;

/** A chat plugin reply helper: the Dart side's result {@link #W}, answered with a list on the main thread. */
public final class f_2 {
    public final MethodChannel.Result W;

    public f_2(MethodChannel.Result result) {
        this.W = result;
    }
}
