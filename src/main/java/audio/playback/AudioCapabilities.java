package audio.playback;

import config.DeviceConfig;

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
}
