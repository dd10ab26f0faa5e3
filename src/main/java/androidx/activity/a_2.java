/*
 * Static accessors that read progress, swipe edge and touch position from a platform BackEvent.
 * The snapshot class calls each one once when it copies an event.
 */
package androidx.activity;

import android.window.BackEvent;

public abstract class a_2 {
    public static float a(BackEvent backEvent) {
        xo.a_2.p(backEvent, "backEvent");
        return backEvent.getProgress();
    }

    public static int b(BackEvent backEvent) {
        xo.a_2.p(backEvent, "backEvent");
        // The edge is returned as the platform's int constant without any mapping.
        return backEvent.getSwipeEdge();
    }

    public static float c(BackEvent backEvent) {
        xo.a_2.p(backEvent, "backEvent");
        return backEvent.getTouchX();
    }

    public static float d(BackEvent backEvent) {
        xo.a_2.p(backEvent, "backEvent");
        return backEvent.getTouchY();
    }
}
