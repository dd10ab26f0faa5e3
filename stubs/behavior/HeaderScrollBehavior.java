// Stand-in for material's HeaderBehavior as R8 merged it: its fling scroller and offset setter.
package behavior;

import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** Moves a header while it is flung. */
public class HeaderScrollBehavior {
    public OverScroller scroller;
    public int offset;

    public int setHeaderOffset(CoordinatorLayout parent, View header, int newOffset) {
        int consumed = offset - newOffset;
        offset = newOffset;
        header.setTranslationY(newOffset);
        return consumed;
    }
}
