/*
 * Immutable copy of a platform BackEvent. The constructor reads touch X, touch Y, progress and
 * swipe edge through the static accessors into a, b, c and d, and toString prints them under
 * readable names.
 */
package androidx.activity;

import android.window.BackEvent;

public final class b_2 {
    public final float a;
    public final float b;
    public final float c;
    /**
     * Swipe edge, kept as the platform's int value.
     */
    public final int d;

    public b_2(BackEvent backEvent) {
        xo.a_2.p(backEvent, "backEvent");
        float touchX = a_2.c(backEvent);
        float touchY = a_2.d(backEvent);
        float progress = a_2.a(backEvent);
        int swipeEdge = a_2.b(backEvent);
        this.a = touchX;
        this.b = touchY;
        this.c = progress;
        this.d = swipeEdge;
    }

    @Override
    public final String toString() {
        return "BackEventCompat{touchX=" + this.a + ", touchY=" + this.b + ", progress=" + this.c + ", swipeEdge=" + this.d + '}';
    }
}
