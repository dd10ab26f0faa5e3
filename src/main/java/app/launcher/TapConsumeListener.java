/*
 * Gesture listener that returns true from onSingleTapUp, marking every single tap as handled;
 * other callbacks keep the SimpleOnGestureListener defaults.
 */
package app.launcher;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * TapConsumeListener: consumes every single tap.
 */
public final class TapConsumeListener extends GestureDetector.SimpleOnGestureListener {
    @Override // android.view.GestureDetector.SimpleOnGestureListener
    public final boolean onSingleTapUp(MotionEvent event) {
        return true;
    }

}
