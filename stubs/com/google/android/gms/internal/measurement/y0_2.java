// Stand-in for the measurement client's queued "set user property" call.
package com.google.android.gms.internal.measurement;

public final class y0_2 implements Runnable {
    public final q1_2 client;
    public final String origin;
    public final String name;
    public final Object value;
    public final boolean fromApp;

    public y0_2(q1_2 client, String origin, String name, Object value, boolean fromApp) {
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.value = value;
        this.fromApp = fromApp;
    }

    /**
     * Empty in this stub; the library's queued call sets the user property.
     */
    @Override
    public void run() {
    }
}
