package io.flutter.plugin.common;

import android.content.Intent;

/** Stand-in for the Flutter engine's plugin callbacks from the host activity. */
public interface PluginRegistry {

    /** Told of the result of an activity that a plugin started for a result. */
    interface ActivityResultListener {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
