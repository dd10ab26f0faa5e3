package com.belvovia.plugin;

import io.flutter.plugin.common.MethodChannel;

/** A list the Dart side asked for, answered on its call's result {@link #W} (TaskRunner 21 posts it on the main thread). */
public final class f_2 {
    public final MethodChannel.Result W;

    public f_2(MethodChannel.Result W) {
        this.W = W;
    }
}
