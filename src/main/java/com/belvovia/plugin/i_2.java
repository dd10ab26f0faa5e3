package com.belvovia.plugin;

import io.flutter.plugin.common.MethodChannel;

/** A list the Dart side asked for, answered on its call's result {@link #X} (TaskRunner 24 posts it on the main thread). */
public final class i_2 {
    public final MethodChannel.Result X;

    public i_2(MethodChannel.Result X) {
        this.X = X;
    }
}
