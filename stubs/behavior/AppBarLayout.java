// Stand-in for material's AppBarLayout as R8 merged it: the lift state and the behavior's snap, which the served material 1.4.0 keeps private.
package behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** An app bar that can lift while content scrolls under it. */
public class AppBarLayout {
    /** Lift on scroll. */
    public boolean j0;
    public boolean lifted;

    /** Sets the lifted state; true when it changed. */
    public boolean e(boolean lift) {
        boolean changed = lifted != lift;
        lifted = lift;
        return changed;
    }

    /** Whether the bar should lift over the scrolling view. */
    public boolean f(View scrolling) {
        return scrolling != null && scrolling.canScrollVertically(-1);
    }

    /** The app bar's behavior. */
    public static class BaseBehavior extends HeaderScrollBehavior {
        /** Snaps the bar to a child edge. */
        public void G(CoordinatorLayout parent, AppBarLayout bar) {
        }

        /** The first child of the parent that scrolls. */
        public static View D(CoordinatorLayout parent) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (child.canScrollVertically(1) || child.canScrollVertically(-1)) {
                    return child;
                }
            }
            return null;
        }
    }
}
