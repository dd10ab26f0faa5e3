/*
 * Keeps two synchronized Hashtables keyed by url: positions holds the last stored playback
 * position, and entries holds the progress updaters read by AudioPlayer.stopTimer.
 */
package audio.playback;

import java.util.Hashtable;

public abstract class PositionCache {
    public static final Hashtable positions = new Hashtable();
    public static final Hashtable entries = new Hashtable();

    /**
     * A null url is ignored rather than stored.
     */
    public static void setPosition(int i, String str) {
        if (str != null) {
            positions.put(str, Integer.valueOf(i));
        }
    }

    /**
     * An unknown url gives -1, the same value release stores for a stopped url. A null url throws
     * NullPointerException because Hashtable rejects null keys.
     */
    public static int getPosition(String str) {
        Hashtable hashtable = positions;
        if (hashtable.containsKey(str)) {
            return ((Integer) hashtable.get(str)).intValue();
        }
        return -1;
    }
}
