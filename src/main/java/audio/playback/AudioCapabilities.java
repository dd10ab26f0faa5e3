package audio.playback;

import mobilisten.InitState;

/** SDK helpers that R8 gathered under one name. */
public final class AudioCapabilities {
    private AudioCapabilities() {
    }

    /** Whether the SDK has not finished initialising (the public calls answer 500 then). */
    public static boolean isUninitialized() {
        return InitState.isNotInitialized();
    }
}
