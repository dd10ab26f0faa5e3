package audio.playback;

import config.DeviceConfig;
import mobilisten.InitState;

/**
 * SDK helpers that R8 kept together under one name.
 */
public final class AudioCapabilities {
    private AudioCapabilities() {
    }

    /** Marks push enabled for this device's registration (the server allowed push for it). */
    public static void enablePush() {
        DeviceConfig.preferences().edit().putBoolean("pushstatus", true).apply();
    }

    /** Whether the SDK has not finished initialising (the public calls answer 500 then). */
    public static boolean isUninitialized() {
        return InitState.isNotInitialized();
    }
}
