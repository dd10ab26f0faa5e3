// Stand-in for the measurement client (not served here): runs the queued calls in order on its own thread.
package com.google.android.gms.internal.measurement;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class q1_2 {
    private final ExecutorService queue = Executors.newSingleThreadExecutor();

    /** Queues a call. */
    public void c(Runnable call) {
        queue.execute(call);
    }
}
