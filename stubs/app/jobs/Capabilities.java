// Stand-in for media3's audio capabilities: the encodings and channel count an audio output plug broadcast names.
package app.jobs;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/** What the audio output can play. */
public final class Capabilities {
    public final int[] encodings;
    public final int maxChannelCount;

    public Capabilities(int[] encodings, int maxChannelCount) {
        this.encodings = encodings;
        this.maxChannelCount = maxChannelCount;
    }

    /** The plugged output's encodings and channels (stereo PCM where the broadcast names none). */
    public static Capabilities fromIntent(Context context, Intent intent, Object attributes, Object device) {
        int[] encodings = intent == null ? null : intent.getIntArrayExtra(AudioManager.EXTRA_ENCODINGS);
        int channels = intent == null ? 2 : intent.getIntExtra(AudioManager.EXTRA_MAX_CHANNEL_COUNT, 2);
        return new Capabilities(encodings != null ? encodings : new int[]{2}, channels);
    }
}
