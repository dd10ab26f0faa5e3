/*
 * A Scroller that multiplies every startScroll duration by durationScale before passing it on.
 */
package chat.feedback;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public final class ScaledScroller extends Scroller {
    /**
     * Defaults to 0.0, which gives duration 0 until it is set. Example: 2.0 turns a 250 ms scroll
     * into 500 ms, and the int cast truncates 1.5 × 333 = 499.5 to 499.
     */
    public double durationScale;

    public ScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public final void startScroll(int startX, int startY, int deltaX, int deltaY, int duration) {
        super.startScroll(startX, startY, deltaX, deltaY, (int)((double)duration * this.durationScale));
    }
}
