// Stand-in for media3's shared audio track release executor and its user count.
package app.jobs;

import java.util.concurrent.ExecutorService;

public final class AudioTrackPool {
    public static final Object lock = new Object();
    public static int refCount;
    public static ExecutorService executor;
}
