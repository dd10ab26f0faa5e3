/*
 * Holds listeners that wait for a one-time report. a() sets the done flag, invokes each queued
 * listener while holding the lock object and then empties the queue.
 */
package androidx.activity;

import java.util.ArrayList;

public final class b0_2 {
    public boolean b;
    public final Object a;
    public final ArrayList c;

    public b0_2(l_2 executor, q_2 reportFullyDrawn) {
        xo.a_2.p(executor, "executor");
        a = new Object();
        c = new ArrayList<>();
    }

    // Marks the report as done and runs every pending listener once.
    public final void a() {
        synchronized (a) {
            b = true;
            for (kotlin.jvm.functions.Function0 listener : (ArrayList<kotlin.jvm.functions.Function0>) c) {
                listener.invoke();
            }
            // Clearing after the loop stops a listener from running a second time if a() is called
            // again.
            c.clear();
        }
    }
}
