package io.flutter.embedding.engine;

import io.flutter.plugin.common.BinaryMessenger;

/**
 * Stand-in for the Flutter engine: no Dart runs here; the engine only carries the messenger on
 * which the Dart side (the example host, or a test) sends method calls to the app's plugins.
 */
public final class FlutterEngine {
    private final BinaryMessenger dartExecutor = new BinaryMessenger();

    public BinaryMessenger getDartExecutor() {
        return dartExecutor;
    }
}
